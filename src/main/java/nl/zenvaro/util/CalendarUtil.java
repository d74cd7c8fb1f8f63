package nl.zenvaro.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarUtil {
	/**
	 * Now as yyyyMMddHHmmssSSS, for use at the start of a file name.
	 */
	public static String filePrefixLong() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
