// Stand-in for the tbee Swing library's JOptionPane (outside code no registry serves).
package org.tbee.swing;

import java.awt.Component;

public class JOptionPane extends javax.swing.JOptionPane {
	public static void showErrorMessageDialog(Component parent, String message) {
		showMessageDialog(parent, message, "Fout", ERROR_MESSAGE);
	}
}
