package un.accounts.printouts.ShiftSummary;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;

/**
 * Shift summary request: office, date and shift, the shift's closing date that the daybook lookup
 * fills into DOC, and the two options.
 */
public class D_ShiftSummary extends KDocument implements C_ShiftSummary {
  /**
   * Fixed at 1, so serialized forms stay compatible only while this class's fields keep their
   * shape.
   */
  private static final long serialVersionUID = 1L;

  public D_ShiftSummary() {
    seg("CUO").add("COD");
    add("DAT");
    add("SFT");
    add("DOC");
    // Here the two options sit under NBR, not RPT as in the other summaries, and the page's facets
    // follow that path.
    seg("NBR").add("TYP");
    seg("NBR").add("MEA");
    // Code 257 is the only final action and prints.
    addFinalAction(257, lng("Print"));
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
