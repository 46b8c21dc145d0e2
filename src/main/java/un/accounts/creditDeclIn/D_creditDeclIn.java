package un.accounts.creditDeclIn;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.util.calendar.DateValue;

/**
 * Credit declarations in: the office and the stored document's key and date, the working date,
 * the workstation's fingerprint, the account, ten declaration slots and five means of payment.
 */
public class D_creditDeclIn extends KDocument implements C_creditDeclIn {
  private static final long serialVersionUID = 1L;

  public D_creditDeclIn() {
    seg("IDE").add("COD");
    seg("IDE").add("YEA");
    seg("IDE").add("SER");
    seg("IDE").add("NBR");
    add("DAT");
    // WDE starts as the client's date at creation.
    add("WDE").tryToSetContent(DateValue.today());
    add("HWF");
    seg("CRE").add("COD");
    seg("CRE").add("HOL");
    seg("CRE").add("FLG");
    seg("CRE").add("NAM");
    seg("CRE").add("ADD");
    // The slot counts are fixed at 10 and 5. VP_creditDeclIn draws exactly 10 and 5 rows, so these
    // numbers and its loops must change together.
    seg("SAD", new KNumberedSubDataSet(DS_creditDecl.class, 10));
    seg("MOP", new KNumberedSubDataSet(DS_creditMop.class, 5));
    addFinalAction(257, lng("Store"));
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
