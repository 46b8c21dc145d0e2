/* Stand-in for the client framework (not the real one): the end-of-transaction dialog; option 1 closes, 4 closes and starts anew, anything else keeps the document. */
package so.kernel.client;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class KEndOfTransactionDialog {

    private final Component owner;
    private final String message;
    private int option;

    public KEndOfTransactionDialog(Component owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public int getOption() {
        return option;
    }

    public void display() {
        if (!GraphicsEnvironment.isHeadless()) {
            int[] options = {1, 4, 0};
            int i = JOptionPane.showOptionDialog(owner, message, "", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                    new String[] {"Close", "Close and start anew", "Keep"}, "Close");
            option = i < 0 ? 0 : options[i];
            return;
        }
        System.out.println("[end] " + message + " (1 close, 4 close and start anew, other keeps the document)");
        try {
            option = Integer.parseInt(DesktopMain.sharedInstance().readLine().trim());
        } catch (NumberFormatException ex) {
            option = 0;
        }
    }
}
