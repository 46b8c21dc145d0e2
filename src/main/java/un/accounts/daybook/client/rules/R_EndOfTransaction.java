/*
 * Operation-done rule that reports the finished final action and acts on the option the user
 * chooses. It builds a message from the action's human name and shows a KEndOfTransactionDialog.
 * Option 1 closes the finished document, and option 4 closes it and then starts a new Open Daybook
 * operation.
 */
package un.accounts.daybook.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KEndOfTransactionDialog;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.kernel.core.events.StartOperationEvent;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.D_Daybook;
import un.accounts.daybook.client.VD_Daybook;
import un.kernel.client.KEndOfTransactionDialogDisplayer;

/**
 * A rule that displays the end of transaction status.
 */

public class R_EndOfTransaction
    extends Rule implements C_Daybook
{
    private D_Daybook doc;

    public R_EndOfTransaction( VD_Daybook vd )
    {
        // The D_Daybook is fixed at construction, so every later fire goes to that document.
        doc = (D_Daybook)vd.getDocument();
    }

    public void apply( KernelEvent e )
    {
        // The cast requires every event this rule receives to be an OperationDoneEvent.
        OperationDoneEvent ev = (OperationDoneEvent)e;

        String message = ev.getFinalAction().getHumanName() + " " + lng("is done."); //NOI18N

        KEndOfTransactionDialog dlg = new KEndOfTransactionDialog(
                DesktopMain.sharedInstance(), message);

        KEndOfTransactionDialogDisplayer.showKEndOfTransaction(dlg);

        int option = dlg.getOption();

        // Any option other than 1 or 4 leaves the document open and starts nothing.
        if (option == 1)
        {
            doc.fire(new DoCloseEvent(ev.getDocument()));
        }

        if (option == 4)
        {
            doc.fire(new DoCloseEvent(ev.getDocument()));
            doc.fire(new StartOperationEvent(doc, "un.accounts.daybook.D_Daybook", "Open Daybook"));
        }

    }

  public static String lng(String s)
	{
  	return IntlObj.createMessage("un.asyacc" /*NOI18N*/, s);
  }
  
}
