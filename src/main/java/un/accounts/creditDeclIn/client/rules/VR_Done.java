/*
 * After the operation completes, copies the server-assigned IDE YEA, SER and NBR and the DAT value
 * from the RES set of the server event into the document.
 */
package un.accounts.creditDeclIn.client.rules;

import java.util.Date;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.OperationDoneEvent;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.D_creditDeclIn;

public class VR_Done extends Rule implements C_creditDeclIn {

  D_creditDeclIn doc;

  public VR_Done(D_creditDeclIn doc) {
    this.doc = doc;
  }

  public void apply(KernelEvent e) {
    // The cast holds because DC_creditDeclIn registers this rule for OPERATION_DONE.
    OperationDoneEvent event = (OperationDoneEvent) e;
    DataSet set = event.getServerEvent().getDataSet();
    DataSet result = set.ds("RES");
    doc.ds("IDE").de("YEA").setString(result.ds("IDE").de("YEA").getString(""));
    doc.ds("IDE").de("SER").setString(result.ds("IDE").de("SER").getString(""));
    doc.ds("IDE").de("NBR").setString(result.ds("IDE").de("NBR").getString(""));
    doc.de("DAT").tryToSetContent((Date)result.de("DAT").getContent());
  }
}
