// Stand-in for the tbee Swing library's JLabel (outside code no registry serves).
package org.tbee.swing;

import java.awt.Font;

import javax.swing.Icon;

public class JLabel extends javax.swing.JLabel {
	public JLabel() {
	}

	public JLabel(String text) {
		super(text);
	}

	public JLabel(String text, Font font) {
		super(text);
		setFont(font);
	}

	public JLabel(Icon icon) {
		super(icon);
	}
}
