// Stand-in for the tbee Swing library's ProgressMonitor (outside code no registry serves): a
// javax.swing.ProgressMonitor whose updates may come from any thread.
package org.tbee.swing;

import java.awt.Component;

public class ProgressMonitor extends javax.swing.ProgressMonitor {
	public ProgressMonitor(Component parent, Object message, String note, int min, int max) {
		super(parent, message, note, min, max);
	}

	@Override
	public void setNote(String note) {
		SwingUtilities.invokeLater(() -> super.setNote(note));
	}

	@Override
	public void setProgress(int progress) {
		SwingUtilities.invokeLater(() -> super.setProgress(progress));
	}

	@Override
	public void setMaximum(int maximum) {
		SwingUtilities.invokeLater(() -> super.setMaximum(maximum));
	}

	@Override
	public void close() {
		SwingUtilities.invokeLater(() -> super.close());
	}
}
