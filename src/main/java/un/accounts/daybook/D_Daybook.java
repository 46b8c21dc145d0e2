/*
 * Daybook document whose list of numbered shifts starts with one DS_Shift slot, whose RNK takes
 * the slot's rank. It offers three final actions: open with 257, close with 258 and change shift
 * with 262.
 */
package un.accounts.daybook;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;

/**
 * Daybook: office, opening and closing date, and its numbered shifts, one at creation.
 */
public class D_Daybook extends KDocument implements C_Daybook {
  private static final long serialVersionUID = 1L;

  public D_Daybook() {
    seg("CUO").add("COD");
    seg("CDB").add("DOO");
    seg("CDB").add("DOC");
    seg("ITM", new KNumberedSubDataSet(DS_Shift.class, 1));
    addFinalAction(257, lng("Open"));
    addFinalAction(258, lng("Close"));
    addFinalAction(262, lng("Change shift"));
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
