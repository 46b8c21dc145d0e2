/*
 * Rule run when an operation is done. It shows the end-of-transaction dialog, titled with the
 * final action's name followed by "is done.", then reads the option chosen. Option 1 closes the
 * document; option 4 closes it and also starts a "New" operation on D_creditDeclIn. Any other
 * option leaves the document open.
 */
package un.accounts.creditDeclIn.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KEndOfTransactionDialog;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.kernel.core.events.StartOperationEvent;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.D_creditDeclIn;
import un.accounts.creditDeclIn.client.VD_creditDeclIn;
import un.kernel.client.KEndOfTransactionDialogDisplayer;

/**
 * Shows the end-of-transaction dialog: option 1 closes the document, option 4 closes it and starts
 * a new "New", anything else keeps it open.
 */
public class R_EndOfTransaction extends Rule implements C_creditDeclIn {

  private D_creditDeclIn doc;

  public R_EndOfTransaction(VD_creditDeclIn vd) {
    // The document is read from the view once, at construction, and the cast requires that view to
    // hold a D_creditDeclIn.
    doc = (D_creditDeclIn) vd.getDocument();
  }

  public void apply(KernelEvent e) {
    // Because of this cast, the rule must only be registered for operation-done events.
    OperationDoneEvent ev = (OperationDoneEvent) e;
    KEndOfTransactionDialog dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(),
        ev.getFinalAction().getHumanName() + " " + lng("is done."));
    KEndOfTransactionDialogDisplayer.showKEndOfTransaction(dlg);
    int option = dlg.getOption();
    if (option == 1 || option == 4)
      doc.fire(new DoCloseEvent(ev.getDocument()));
    if (option == 4)
      doc.fire(new StartOperationEvent(doc, D_creditDeclIn.class.getName(), "New"));
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
