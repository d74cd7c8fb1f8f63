// Stand-in for the tbee Swing library's VfsTreePanelQuickTextField (outside code no registry
// serves): Enter with a path below the tree's root opens and selects that folder in the tree.
package org.tbee.swing.vfs;

import javax.swing.JTextField;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class VfsTreePanelQuickTextField extends JTextField {
	public VfsTreePanelQuickTextField(final VfsTreePanel vfsTreePanel, int columns) {
		super(columns);
		addActionListener(e -> {
			TreeModel lTreeModel = vfsTreePanel.getModel();
			TreePath lTreePath = new TreePath(lTreeModel.getRoot());
			for (String lName : getText().split("/")) {
				if (lName.isEmpty()) continue;
				Object lParent = lTreePath.getLastPathComponent();
				Object lFound = null;
				for (int i = 0; i < lTreeModel.getChildCount(lParent) && lFound == null; i++) {
					if (lTreeModel.getChild(lParent, i).toString().equals(lName)) lFound = lTreeModel.getChild(lParent, i);
				}
				if (lFound == null) break;
				lTreePath = lTreePath.pathByAddingChild(lFound);
			}
			vfsTreePanel.setSelectionPath(lTreePath);
			vfsTreePanel.scrollPathToVisible(lTreePath);
		});
	}
}
