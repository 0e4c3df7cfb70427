// Stand-in for the host platform's class.
package emds.epi.impl.validation;

import emds.epi.decl.modell.Channel;
import emds.epi.decl.validation.ValidationResult;

public class ValidationHelper {
    /** Null or empty text is missing. */
    public static void checkNullString(Channel channel, String value, String message, ValidationResult result) {
        checkNullObject(channel, value == null || value.isEmpty() ? null : value, message, result);
    }

    public static void checkNullObject(Channel channel, Object value, String message, ValidationResult result) {
        if (value == null) {
            result.addEntry(channel, message);
        }
    }
}
