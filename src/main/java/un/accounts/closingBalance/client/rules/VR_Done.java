package un.accounts.closingBalance.client.rules;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.OperationDoneEvent;

import un.accounts.closingBalance.C_ClosingBalance;
import un.accounts.closingBalance.D_ClosingBalance;

public class VR_Done extends Rule implements C_ClosingBalance {

    D_ClosingBalance doc;

    public VR_Done(D_ClosingBalance doc) {
        this.doc = doc;
    }

    /**
     * Expects an OperationDoneEvent; any other event type fails the cast with a
     * ClassCastException.
     */
    public void apply(KernelEvent e) {

        OperationDoneEvent event = (OperationDoneEvent)e;

        DataSet set = event.getServerEvent().getDataSet();
        
        set.ds("RES");
        
        event.getFinalAction().getID();
    
    }

}
