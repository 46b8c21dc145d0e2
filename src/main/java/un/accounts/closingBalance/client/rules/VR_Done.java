/*
 * A rule bound to a closing balance document whose apply does nothing, so firing it leaves both
 * the document and the event unchanged.
 */
package un.accounts.closingBalance.client.rules;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.accounts.closingBalance.C_ClosingBalance;
import un.accounts.closingBalance.D_ClosingBalance;

public class VR_Done extends Rule implements C_ClosingBalance {

    D_ClosingBalance doc;

    public VR_Done(D_ClosingBalance doc) {
        this.doc = doc;
    }

    public void apply(KernelEvent e) {
    }

}
