// Stand-in for the tbee Swing library's VfsTreePanel (outside code no registry serves): the
// contents of a Commons VFS folder as a tree, the children read when a node opens.
package org.tbee.swing.vfs;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;

public class VfsTreePanel extends JTree {
	private boolean iShowFiles = true;

	public VfsTreePanel(FileObject root) {
		setModel(new DefaultTreeModel(new Node(root)));
	}

	public VfsTreePanel withShowFiles(boolean showFiles) {
		iShowFiles = showFiles;
		setModel(new DefaultTreeModel(new Node(((Node) getModel().getRoot()).getFileObject())));
		return this;
	}

	/**
	 * The selected file, or null.
	 */
	public FileObject getSelectedFile() {
		TreePath lTreePath = getSelectionPath();
		return lTreePath == null ? null : ((Node) lTreePath.getLastPathComponent()).getFileObject();
	}

	private class Node extends DefaultMutableTreeNode {
		private boolean iLoaded = false;

		Node(FileObject fileObject) {
			super(fileObject);
		}

		FileObject getFileObject() {
			return (FileObject) getUserObject();
		}

		@Override
		public boolean isLeaf() {
			try {
				return !getFileObject().getType().hasChildren();
			} catch (FileSystemException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public int getChildCount() {
			if (!iLoaded) {
				iLoaded = true;
				try {
					FileObject[] lChildren = getFileObject().getChildren();
					Arrays.sort(lChildren, Comparator.comparing((FileObject f) -> f.getName().getBaseName()));
					for (FileObject lChild : lChildren) {
						if (iShowFiles || lChild.getType() == FileType.FOLDER) add(new Node(lChild));
					}
				} catch (FileSystemException e) {
					throw new IllegalStateException(e);
				}
			}
			return super.getChildCount();
		}

		@Override
		public String toString() {
			return getFileObject().getName().getBaseName();
		}
	}
}
