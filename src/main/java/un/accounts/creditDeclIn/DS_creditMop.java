package un.accounts.creditDeclIn;

import so.kernel.core.DataSet;

/**
 * One means of payment: its code and amount.
 */
public class DS_creditMop extends DataSet implements C_creditDeclIn {
  private static final long serialVersionUID = 1L;

  public DS_creditMop() {
    // COD is checked for duplicates and blocked codes. AMT counts toward the totals check.
    add("COD");
    add("AMT");
  }
}
