/* Stand-in for the client framework (not the real one): shows the end-of-transaction dialog. */
package un.kernel.client;

import so.kernel.client.KEndOfTransactionDialog;

public class KEndOfTransactionDialogDisplayer {

    public static void showKEndOfTransaction(KEndOfTransactionDialog dlg) {
        dlg.display();
    }
}
