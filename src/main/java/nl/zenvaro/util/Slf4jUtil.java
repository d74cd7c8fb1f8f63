package nl.zenvaro.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Slf4jUtil {
	private static final StackWalker STACK_WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	/**
	 * A logger named after the class that calls this method.
	 */
	public static Logger createLogger() {
		return LoggerFactory.getLogger(STACK_WALKER.getCallerClass());
	}
}
