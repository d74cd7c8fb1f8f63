package nl.zenvaro.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {
	/**
	 * The stack trace as text.
	 */
	public static String describe(Throwable t) {
		StringWriter lStringWriter = new StringWriter();
		t.printStackTrace(new PrintWriter(lStringWriter));
		return lStringWriter.toString();
	}

	/**
	 * The message of the deepest cause that has one, else that cause's class name.
	 */
	public static String determineDisplayableMessage(Throwable t) {
		String lMessage = null;
		Throwable lDeepest = t;
		for (Throwable lCause = t; lCause != null; lCause = lCause.getCause()) {
			if (lCause.getMessage() != null) lMessage = lCause.getMessage();
			lDeepest = lCause;
		}
		return lMessage != null ? lMessage : lDeepest.getClass().getName();
	}
}
