/*
 * Rule that asks, in an OK/Cancel question dialog, whether to send the document. It consumes the
 * event unless the answer is OK.
 */
package un.accounts.creditDeclIn.client.rules;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;

import un.accounts.creditDeclIn.C_creditDeclIn;

/**
 * Asks for confirmation before the document is sent; anything but OK stops the final action.
 */
public class R_PrintConfirmation extends Rule implements C_creditDeclIn {

  public void apply(KernelEvent e) {
    int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(),
        lng("Do you want to send this document?"), lng("Confirmation"),
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null);
    // Cancel, or any other value that is not OK_OPTION, consumes the event.
    if (answer != JOptionPane.OK_OPTION)
      e.consume();
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
