package un.accounts.refundAccount;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;
import so.util.calendar.DateValue;

/**
 * Refund from an account: the number and date the server gives, the working date, the account
 * with its holder, the previous balance and the amount refunded.
 */
public class D_refundAccount extends KDocument implements C_refundAccount {
  /**
   * Fixed at 1, so serialized forms stay compatible only while this class's fields keep their
   * shape.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The tests expect show to list these fields in the order added, for example CRE.HOL, CRE.FLG,
   * CRE.NAM in a row and BAL.PRE then BAL.AMT last.
   */
  public D_refundAccount() {
    seg("IDE").add("YEA");
    seg("IDE").add("SER");
    seg("IDE").add("NBR");
    add("DAT");
    // The working date starts as today's date each time a document is built.
    add("WDE").tryToSetContent(DateValue.today());
    seg("CRE").add("COD");
    seg("CRE").add("HOL");
    seg("CRE").add("FLG");
    seg("CRE").add("NAM");
    seg("CRE").add("ADD");
    seg("BAL").add("PRE");
    seg("BAL").add("AMT");
    // Code 257 stores; the tests fire it with "action 257".
    addFinalAction(257, lng("Store"));
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc",property);
  }
}
