/*
 * On document verification, requires NBR.TYP or NBR.MEA to be set; a field with no value counts as
 * false.
 */
package un.accounts.printouts.ShiftSummary.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.accounts.printouts.ShiftSummary.D_ShiftSummary;

public class R_DocumentVerify extends Rule implements C_ShiftSummary {

  private transient D_ShiftSummary doc;

  public R_DocumentVerify(D_ShiftSummary doc) {
    this.doc = doc;
  }

  public void apply(KernelEvent e) {
    System.out.println("R_DocumentVerify apply");

    if (!doc.ds("NBR").de("TYP").getBoolean(false)) {
      if (!doc.ds("NBR").de("MEA").getBoolean(false)) {
        // Only when both are false is the error put on both fields together and the event
        // consumed.
        setError(getList(new MessageDestination[]{doc.ds("NBR").de("TYP"), doc.ds("NBR").de("MEA")}),
                lng("Either type of operation or means of payment must be selected"));

        e.consume();
      }
    }
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
