/*
 * Copies the identifiers returned with a finished server operation back into the document. Year,
 * serial and number go into IDE and the date into DAT, all read from the RES subset of the server
 * event's data set.
 */
package un.accounts.refundAccount.client.rules;

import java.util.Date;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.OperationDoneEvent;

import un.accounts.refundAccount.C_refundAccount;
import un.accounts.refundAccount.D_refundAccount;

public class VR_Done extends Rule implements C_refundAccount {
  D_refundAccount doc;

  public VR_Done(D_refundAccount doc) {
    this.doc=doc;
  }

  public void apply(KernelEvent e) {
    // The cast requires that the rule only receive operation-done events; any other KernelEvent
    // raises ClassCastException.
    OperationDoneEvent event=(OperationDoneEvent)e;
    DataSet set=event.getServerEvent().getDataSet();
    DataSet result=set.ds("RES");
    doc.ds("IDE").de("YEA").setString(result.ds("IDE").de("YEA").getString(""));
    doc.ds("IDE").de("SER").setString(result.ds("IDE").de("SER").getString(""));
    doc.ds("IDE").de("NBR").setString(result.ds("IDE").de("NBR").getString(""));
    // DAT content is cast to Date, so the server must return a Date or null there.
    doc.de("DAT").tryToSetContent((Date)result.de("DAT").getContent());
  }

}
