/*
 * Declares a monthly report request: the office code CUO.COD, three options under RPT (TYP, MEA
 * and BUD), and one final action labelled Print registered under code 257.
 */
package un.accounts.printouts.MonthlyReport;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;

/**
 * Monthly report request: the office and the three report options.
 */
public class D_MonthlyReport extends KDocument implements C_MonthlyReport {
  private static final long serialVersionUID = 1L;

  public D_MonthlyReport() {
    seg("CUO").add("COD");
    seg("RPT").add("TYP");
    seg("RPT").add("MEA");
    seg("RPT").add("BUD");
    addFinalAction(257, lng("Print"));
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
