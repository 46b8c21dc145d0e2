/*
 * When the operation finishes, shows a "Request is done." message and then fires a close event for
 * the finished document.
 */
package un.accounts.printouts.ShiftSummary.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.swing.KOptionPane;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.accounts.printouts.ShiftSummary.D_ShiftSummary;
import un.accounts.printouts.ShiftSummary.client.VD_ShiftSummary;

public class R_EndOfTransaction extends Rule implements C_ShiftSummary {

  private D_ShiftSummary shiftSummary;

  public R_EndOfTransaction(VD_ShiftSummary vd) {
    super();
    // The data document is read from the visual document once, at construction, so the visual
    // document must already hold it when the rule is built.
    shiftSummary = (D_ShiftSummary) vd.getDocument();
  }

  public void apply(KernelEvent e) {
    // The cast holds because DC_ShiftSummary registers this rule only for OPERATION_DONE.
    OperationDoneEvent ev = (OperationDoneEvent) e;

    KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
            lng("Request is done."));

    // The message is shown before the close event is fired.
    shiftSummary.fire(new DoCloseEvent(ev.getDocument()));
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
