/*
 * Once an operation is done, copies the values the server returned into the document: YEA, SER and
 * NBR under IDE, and the document-level DAT. All of them are read from the RES data set of the
 * server event's data.
 */
package un.accounts.creditAccount.client.rules;

import java.util.Date;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.OperationDoneEvent;

import un.accounts.creditAccount.C_creditAccount;
import un.accounts.creditAccount.D_creditAccount;

public class VR_Done extends Rule implements C_creditAccount {

	D_creditAccount doc;

	public VR_Done(D_creditAccount doc) {
		this.doc = doc;
	}

	public void apply(KernelEvent e)  {

        // The cast needs an OperationDoneEvent, whose server event carries the reply data set.
        OperationDoneEvent event = (OperationDoneEvent)e;

		DataSet set = event.getServerEvent().getDataSet();
 
        DataSet result = set.ds("RES");

        doc.ds("IDE").de("YEA").setString(result.ds("IDE").de("YEA").getString(""));

        doc.ds("IDE").de("SER").setString(result.ds("IDE").de("SER").getString(""));

        doc.ds("IDE").de("NBR").setString(result.ds("IDE").de("NBR").getString(""));

        // DAT is copied as a Date object rather than as a string, so its content must be a Date or
        // null, or the cast fails.
        doc.de("DAT").tryToSetContent((Date)result.de("DAT").getContent());

	}

}
