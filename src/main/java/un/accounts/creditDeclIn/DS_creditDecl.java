package un.accounts.creditDeclIn;

import so.kernel.core.DataSet;

/**
 * One declaration slot: office, assessment key and date, amount, model and declarant reference.
 */
public class DS_creditDecl extends DataSet implements C_creditDeclIn {
  private static final long serialVersionUID = 1L;

  /**
   * The order here does not set the screen order. The page lists DEC.COD before DEC.YEA.
   */
  public DS_creditDecl() {
    seg("CUO").add("COD");
    seg("ASS").add("YEA");
    seg("ASS").add("SER");
    seg("ASS").add("NBR");
    seg("ASS").add("DAT");
    add("AMT");
    add("MOD");
    seg("DEC").add("YEA");
    seg("DEC").add("REF");
    seg("DEC").add("COD");
  }
}
