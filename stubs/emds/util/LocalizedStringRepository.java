// Stand-in for the host platform's class.
package emds.util;

import java.util.ResourceBundle;

/** Reads the texts from localized_strings.properties on the class path. */
public class LocalizedStringRepository {
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("localized_strings");

    public static String get(String key) {
        return TEXTS.getString(key);
    }
}
