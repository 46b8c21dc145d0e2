/* Stand-in for the client framework's utilities (not the real one). */
package un.kernel.util;

import so.kernel.core.DataField;

public class AWUtil {

    /** Sets the field to the number the text holds; a blank or unreadable text empties it. */
    public static void setDoubleField(DataField f, String text) {
        try {
            f.setDouble(Double.parseDouble(text.trim()));
        } catch (NumberFormatException ex) {
            f.tryToSetContent(null);
        }
    }
}
