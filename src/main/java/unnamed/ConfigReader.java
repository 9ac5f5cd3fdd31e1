package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings file config.properties from the class path. Its keys are the
 * AppConstants values exactly as the code passes them; a key the file does not hold is returned
 * as it is.
 */
public class ConfigReader {

    private static Properties settings;

    public static synchronized String getValue(String key) {
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = ConfigReader.class.getClassLoader().getResourceAsStream("config.properties")) {
                if (in != null) settings.load(in);
            } catch (Exception e) {
                // Without the file every key stands for itself.
            }
        }
        return settings.getProperty(key, key);
    }
}
