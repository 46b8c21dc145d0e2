/*
 * Guards the sending of a closing balance document. Any operation is refused when the SAD total
 * under IDE/TOT is zero, and operation 258 also asks the user to confirm. Both kinds of stop are
 * made by consuming the event.
 */
package un.accounts.closingBalance.client.rules;

import javax.swing.JOptionPane;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.swing.KOptionPane;

import un.accounts.closingBalance.C_ClosingBalance;
import un.accounts.closingBalance.D_ClosingBalance;

public class R_FinalAction  extends Rule implements C_ClosingBalance {

    private D_ClosingBalance doc;

    public R_FinalAction(D_ClosingBalance doc) {
        this.doc = doc;
    }

    public void apply(KernelEvent e)  {
        String message = null;

        // Any event that is not a PrepareDocumentToSendEvent makes this cast throw
        // ClassCastException.
        PrepareDocumentToSendEvent ev = (PrepareDocumentToSendEvent) e;

        int op = ev.getOperation().getID();
        
        // The 0 passed to getInt is the default used when SAD has no value, which leads to the
        // same refusal as a real zero.
        int nbOfDecl = doc.ds("IDE").ds("TOT").de("SAD").getInt(0);
        
        if(nbOfDecl == 0){
            message = lng("Closing balance not possible, no declaration to be paid");
            KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), message);
            
            e.consume();
            return;
        } 

        // operation 258 performs the closing balance and needs confirmation
        if(op == 258) {

                message = lng("Do you really want to do a closing balance on this account?");
 
                int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), message,
                lng("Confirmation"),JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE, null);
 
                // Cancel, closing the dialog, or any answer other than OK consumes the event;
                // other operation ids pass here without a dialog.
                if (!(answer == JOptionPane.OK_OPTION)) e.consume();

        }
    } 

    private static String lng(String property){
        return IntlObj.createMessage("un.asyacc", property);
    }

}
