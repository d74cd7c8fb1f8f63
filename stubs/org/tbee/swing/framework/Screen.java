// Stand-in for the tbee Swing application framework (outside code no registry serves): a screen
// that Application.open shows in a frame.
package org.tbee.swing.framework;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class Screen extends JPanel {
	public abstract void constructGUI();

	/**
	 * Titles the frame the screen is shown in.
	 */
	public Screen withTitle(String title) {
		((Frame) SwingUtilities.getWindowAncestor(this)).setTitle(title);
		return this;
	}
}
