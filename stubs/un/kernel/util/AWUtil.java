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

    /** The model of a declaration: its type (U3) padded with blanks so that the procedure (N1) ends it at length, e.g. "IM 4". */
    public static String getModel(String type, String procedure, int length) {
        StringBuilder b = new StringBuilder(type.trim());
        while (b.length() + procedure.trim().length() < length) {
            b.append(' ');
        }
        return b.append(procedure.trim()).toString();
    }

    /** A reference number as shown: trimmed and upper case. */
    public static String getRefNbr(String nbr) {
        return nbr.trim().toUpperCase();
    }
}
