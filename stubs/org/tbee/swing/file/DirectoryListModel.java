// Stand-in for the tbee Swing library's DirectoryListModel (outside code no registry serves): the
// files of a folder as a list model, sorted by name.
package org.tbee.swing.file;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

import javax.swing.AbstractListModel;

public class DirectoryListModel extends AbstractListModel<File> {
	private final File iDirectory;
	private boolean iShowDirectories = true;
	private FileFilter iFileFilter = null;
	private File[] iFiles = new File[0];

	public DirectoryListModel(File directory) {
		iDirectory = directory;
		refresh();
	}

	public DirectoryListModel withShowDirectories(boolean showDirectories) {
		iShowDirectories = showDirectories;
		refresh();
		return this;
	}

	public DirectoryListModel withFileFilter(FileFilter fileFilter) {
		iFileFilter = fileFilter;
		refresh();
		return this;
	}

	/**
	 * Reads the folder again and tells the listeners.
	 */
	public void refresh() {
		int lOldSize = iFiles.length;
		File[] lFiles = iDirectory.listFiles(file -> (iShowDirectories || !file.isDirectory()) && (iFileFilter == null || iFileFilter.accept(file)));
		iFiles = lFiles == null ? new File[0] : lFiles;
		Arrays.sort(iFiles);
		fireContentsChanged(this, 0, Math.max(lOldSize, iFiles.length));
	}

	public int getSize() {
		return iFiles.length;
	}

	public File getElementAt(int index) {
		return iFiles[index];
	}
}
