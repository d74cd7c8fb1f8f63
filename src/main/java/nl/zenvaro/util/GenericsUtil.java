package nl.zenvaro.util;

import java.util.HashMap;

public class GenericsUtil {
	public static <K, V> HashMap<K, V> newHashMap() {
		return new HashMap<K, V>();
	}
}
