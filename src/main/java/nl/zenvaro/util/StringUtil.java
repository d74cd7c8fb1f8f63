package nl.zenvaro.util;

public class StringUtil {
	/**
	 * The value, or the default when the value is null.
	 */
	public static String ifNull(String value, String defaultValue) {
		return value == null ? defaultValue : value;
	}

	/**
	 * The last n characters, or the whole string when it is shorter.
	 */
	public static String right(String s, int n) {
		return s.length() <= n ? s : s.substring(s.length() - n);
	}

	/**
	 * Padded on the left with the pad character up to length n.
	 */
	public static String prepad(String s, int n, char pad) {
		StringBuilder lStringBuilder = new StringBuilder();
		for (int i = s.length(); i < n; i++) lStringBuilder.append(pad);
		return lStringBuilder.append(s).toString();
	}
}
