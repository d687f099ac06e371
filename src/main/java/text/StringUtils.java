/*
 * Lower-cases text with English locale rules and turns null into an empty string.
 */
package text;

import java.util.Locale;

public final class StringUtils {
    public static final String toLowerCaseOrEmpty(String $this$toLowerCaseOrEmpty) {
        if ($this$toLowerCaseOrEmpty != null) {
            // A fixed locale keeps the result independent of the device locale.
            String strToLowerCase = $this$toLowerCaseOrEmpty.toLowerCase(Locale.ENGLISH);
            return strToLowerCase;
        }
        return "";
    }
}
