// Stand-in for the tbee Swing library's FileNameListCellRenderer (outside code no registry
// serves): shows a File by its name.
package org.tbee.swing.file;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class FileNameListCellRenderer extends DefaultListCellRenderer {
	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		return super.getListCellRendererComponent(list, ((File) value).getName(), index, isSelected, cellHasFocus);
	}
}
