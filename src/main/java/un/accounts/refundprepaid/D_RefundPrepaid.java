package un.accounts.refundprepaid;

import so.kernel.core.KDocument;

/**
 * Refund-prepaid declaration receipt, loaded by its key from the server: account, receipt
 * identification, amount, currency and the declaration it refunds.
 */
public class D_RefundPrepaid extends KDocument implements C_RefundPrepaid {
  private static final long serialVersionUID = 1L;

  /**
   * Each loop adds its names in array order, so the order of the array is the order of the fields.
   */
  public D_RefundPrepaid() {
    String[] acc = {"COD", "HOL", "NAM", "ADD"};
    for (String name : acc) {
      seg("ACC").add(name);
    }
    String[] ide = {"COD", "NAM", "SER", "NBR", "DAT", "TIM"};
    for (String name : ide) {
      seg("IDE").add(name);
    }
    seg("AMT").add("TOT");
    seg("CUR").add("COD");
    seg("CUR").add("NAM");
    // Both reference blocks get YER, SER, NBR and DAT. Each pass adds one name to REG and then to
    // AST, so each segment ends with the four names in array order.
    String[] ref = {"YER", "SER", "NBR", "DAT"};
    for (String name : ref) {
      seg("SAD").seg("REG").add(name);
      seg("SAD").seg("AST").add(name);
    }
    seg("SAD").add("TYP");
    // No final action is added; the document is only loaded.
    seg("SAD").add("PRC");
  }
}
