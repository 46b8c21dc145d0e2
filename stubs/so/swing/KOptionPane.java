/* Stand-in for the client framework (not the real one): dialogs; without a display they print on the console and read the answer from the host's input. */
package so.swing;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.Icon;
import javax.swing.JOptionPane;

import so.kernel.client.DesktopMain;

public class KOptionPane {

    public static void showMessageDialog(Component parent, Object message) {
        if (GraphicsEnvironment.isHeadless()) {
            System.out.println("[message] " + message);
        } else {
            JOptionPane.showMessageDialog(parent, message);
        }
    }

    /** Without a display, "ok" (or "y", "yes") answers OK and anything else cancels. */
    public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType, Icon icon) {
        if (!GraphicsEnvironment.isHeadless()) {
            return JOptionPane.showConfirmDialog(parent, message, title, optionType, messageType, icon);
        }
        System.out.println("[" + title + "] " + message + " (ok/cancel)");
        String answer = DesktopMain.sharedInstance().readLine().trim().toLowerCase();
        return answer.equals("ok") || answer.equals("y") || answer.equals("yes") ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION;
    }
}
