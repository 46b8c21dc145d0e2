/*
 * On document verification, requires at least one of the flags RPT.TYP, RPT.MEA or RPT.BUD to be
 * set; a field with no value counts as false.
 */
package un.accounts.printouts.MonthlyReport.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.accounts.printouts.MonthlyReport.C_MonthlyReport;
import un.accounts.printouts.MonthlyReport.D_MonthlyReport;

public class R_DocumentVerify extends Rule implements C_MonthlyReport {

  private transient D_MonthlyReport doc;

  public R_DocumentVerify(D_MonthlyReport doc) {
    this.doc = doc;
  }

  public void apply(KernelEvent e) {

    System.out.println("R_DocumentVerify apply");

    if (!doc.ds("RPT").de("TYP").getBoolean(false)) {
      if (!doc.ds("RPT").de("MEA").getBoolean(false)) {
        if (!doc.ds("RPT").de("BUD").getBoolean(false)) {
          // Reached only when all three flags are false; the error is attached to all three fields
          // at once and the event is consumed.
          setError(getList(new MessageDestination[]{doc.ds("RPT").de("TYP"), doc.ds("RPT").de("MEA"), doc.ds("RPT").de("BUD")}),
                  lng("Either type of operation or means of payment or budget account must be selected"));
          e.consume();
        }
      }
    }


  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
