package nl.zenvaro.util.configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The settings: the key is the class name, a dot and the key, as in
 * nl.zenvaro.docarch.DocArch.originalsDir. The values come from configuration.properties on the
 * classpath; a system property of the same key overrides one.
 */
public class Configuration {
	private static final Configuration INSTANCE = new Configuration();
	private final Properties iProperties = new Properties();

	private Configuration() {
		try (InputStream lInputStream = Configuration.class.getResourceAsStream("/configuration.properties")) {
			if (lInputStream != null) iProperties.load(lInputStream);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Configuration get() {
		return INSTANCE;
	}

	/**
	 * @param owner a Class or an instance of it
	 */
	public String get(Object owner, String key) {
		return get(owner, key, null);
	}

	public String get(Object owner, String key, String defaultValue) {
		Class<?> lClass = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		String lKey = lClass.getName() + "." + key;
		return System.getProperty(lKey, iProperties.getProperty(lKey, defaultValue));
	}
}
