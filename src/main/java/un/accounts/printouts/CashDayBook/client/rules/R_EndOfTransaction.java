/*
 * Runs when an operation on the cash daybook finishes: it shows a localised "Request is done."
 * message and then fires a close event for the document.
 */
package un.accounts.printouts.CashDayBook.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.swing.KOptionPane;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.accounts.printouts.CashDayBook.D_CashDayBook;
import un.accounts.printouts.CashDayBook.client.VD_CashDayBook;

public class R_EndOfTransaction extends Rule implements C_CashDayBook {

    private D_CashDayBook doc;

    public R_EndOfTransaction(VD_CashDayBook vd) {

        // The data document is read from the visual document when the rule is built, so the view
        // must already hold its document, as in DC_CashDayBook's two-argument initRules.
        this.doc = (D_CashDayBook) vd.getDocument();
    }

    public void apply(KernelEvent e) {

        // This cast holds for operation-done events, which is the event DC_CashDayBook registers
        // this rule for.
        OperationDoneEvent ev = (OperationDoneEvent) e;
        KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), lng("Request is done."));

        doc.fire(new DoCloseEvent(ev.getDocument()));

    }

    public static String lng(String property) {

        return IntlObj.createMessage("un.asyacc", property);
    }

}
