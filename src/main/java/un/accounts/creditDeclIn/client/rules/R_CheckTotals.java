/*
 * Rule that sums AMT over every declaration slot and every means-of-payment slot, reading an empty
 * amount as 0. It sets an error on the first payment amount when the two totals differ by 0.005 or
 * more.
 */
package un.accounts.creditDeclIn.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.D_creditDeclIn;

/**
 * Sets an error when the means of payment do not add up to the declarations' amounts.
 */
public class R_CheckTotals extends Rule implements C_creditDeclIn {

  private D_creditDeclIn doc;

  public R_CheckTotals(D_creditDeclIn doc) {
    this.doc = doc;
  }

  public void apply(KernelEvent e) {
    KNumberedSubDataSet sad = (KNumberedSubDataSet) doc.ds("SAD");
    KNumberedSubDataSet mop = (KNumberedSubDataSet) doc.ds("MOP");
    double declared = 0;
    double paid = 0;
    for (int i = 1; i <= sad.countDocuments(); i++)
      declared += sad.at(i).de("AMT").getDouble(0);
    for (int i = 1; i <= mop.countDocuments(); i++)
      paid += mop.at(i).de("AMT").getDouble(0);
    // The tolerance absorbs double rounding. For example, 100.10 declared against 100.1000001 paid
    // passes, but 100.10 against 100.11 differs by 0.01 and fails.
    if (Math.abs(declared - paid) >= 0.005)
      setError(mop.at(1).de("AMT"), lng("Means of payment total does not match declarations total"));
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
