package iitb.cfilt.cpost;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Holds the settings of the configuration file (java.util.Properties form, read as UTF-8).
 * Paths in it are relative to the directory the programs are started from.
 */
public class ConfigReader {

	private static Properties properties = new Properties();

	/**
	 * Loads the settings file; an unreadable file is reported and leaves the settings as they were.
	 */
	public static void read(String file) {
		try {
			InputStreamReader reader = new InputStreamReader(new FileInputStream(file), "UTF8");
			properties.load(reader);
			reader.close();
		} catch (IOException e) {
			System.err.println("Cannot read config file " + file + " : " + e);
		}
	}

	/**
	 * Returns the value of key, or null when the key is absent.
	 */
	public static String get(String key) {
		String value = properties.getProperty(key);
		return value == null ? null : value.trim();
	}
}
