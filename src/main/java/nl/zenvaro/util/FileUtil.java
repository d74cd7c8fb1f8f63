package nl.zenvaro.util;

public class FileUtil {
	/**
	 * Replaces each character a file name can't hold (\ / : * ? " < > | and control characters) by an underscore.
	 */
	public static String sanatizeFilename(String filename) {
		return filename.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
	}

	/**
	 * The text after the last dot, "" when there is none.
	 */
	public static String getExtension(String filename) {
		int lIdx = filename.lastIndexOf('.');
		return lIdx < 0 ? "" : filename.substring(lIdx + 1);
	}
}
