// Stand-in for the tbee Swing library's SwingUtilities (outside code no registry serves).
package org.tbee.swing;

import java.lang.reflect.InvocationTargetException;

public class SwingUtilities {
	public static void invokeLater(Runnable runnable) {
		javax.swing.SwingUtilities.invokeLater(runnable);
	}

	/**
	 * Runs it at once on the event thread, else waits for it there; a failure comes back unchecked.
	 */
	public static void invokeAndWait2(Runnable runnable) {
		if (javax.swing.SwingUtilities.isEventDispatchThread()) {
			runnable.run();
			return;
		}
		try {
			javax.swing.SwingUtilities.invokeAndWait(runnable);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
