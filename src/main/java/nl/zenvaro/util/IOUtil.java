package nl.zenvaro.util;

import java.io.Closeable;
import java.io.IOException;

import org.slf4j.Logger;

public class IOUtil {
	private static final Logger logger = Slf4jUtil.createLogger();

	/**
	 * Closes, passing over null; a failure is logged, not thrown.
	 */
	public static void close(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable.close();
		} catch (IOException e) {
			logger.warn("Close failed", e);
		}
	}
}
