// Stand-in for the tbee Swing library's StatusBar (outside code no registry serves).
package org.tbee.swing;

import javax.swing.BorderFactory;

public class StatusBar extends javax.swing.JLabel {
	public StatusBar() {
		super(" ");
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	public void setStatusInfo(String text) {
		setText(text);
	}
}
