// Stand-in for the tbee Swing application framework (outside code no registry serves): starts
// the Application named by args[0] on the event thread.
package org.tbee.swing.framework;

import javax.swing.SwingUtilities;

public class StartupDesktop {
	public static void main(String[] args) {
		try {
			final Application lApplication = (Application) Class.forName(args[0]).getDeclaredConstructor().newInstance();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					lApplication.configureGUI();
					lApplication.constructGUI();
				}
			});
		} catch (Throwable t) {
			// a failure stops startup, reported by its deepest cause
			while (t.getCause() != null) t = t.getCause();
			System.err.println("Startup failed: " + t);
			System.exit(1);
		}
	}
}
