/* Stand-in for the client framework (not the real one): message lookup in a bundle, the key itself when absent. */
package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class IntlObj {

    public static String createMessage(String bundle, String key) {
        try {
            return ResourceBundle.getBundle(bundle).getString(key);
        } catch (MissingResourceException ex) {
            return key;
        }
    }
}
