// Stand-in for the tbee Swing library's JOptionPane (outside code no registry serves).
package org.tbee.swing;

import java.awt.Component;

public class JOptionPane extends javax.swing.JOptionPane {
	/**
	 * Shows the error on the event thread, also when another thread calls it.
	 */
	public static void showErrorMessageDialog(final Component parent, final String message) {
		SwingUtilities.invokeAndWait2(new Runnable() {
			public void run() {
				showMessageDialog(parent, message, "Fout", ERROR_MESSAGE);
			}
		});
	}
}
