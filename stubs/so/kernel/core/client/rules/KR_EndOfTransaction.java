/* Stand-in for the client framework (not the real one): says the final action is done and closes the document. */
package so.kernel.core.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.swing.KOptionPane;

public class KR_EndOfTransaction extends Rule {

    public KR_EndOfTransaction(int mode) {
    }

    protected void apply(KernelEvent e) {
        OperationDoneEvent ev = (OperationDoneEvent) e;
        KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
                ev.getFinalAction().getHumanName() + " " + IntlObj.createMessage("un.asyacc", "is done."));
        ev.getDocument().fire(new DoCloseEvent(ev.getDocument()));
    }
}
