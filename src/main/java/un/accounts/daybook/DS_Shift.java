package un.accounts.daybook;

import so.kernel.core.DataSet;

/**
 * A shift of the daybook: its rank and its status with opening and closing date and time.
 */
public class DS_Shift extends DataSet implements C_Daybook {
  private static final long serialVersionUID = 1L;

  public DS_Shift() {
    add("RNK");
    seg("SDB").add("STA");
    seg("SDB").add("DOO");
    seg("SDB").add("TOO");
    seg("SDB").add("DOC");
    seg("SDB").add("TOC");
  }

  /**
   * The rank also goes into RNK, which the shift page shows in its title.
   */
  public void setRankOfDocument(int rank) {
    // The base rank is set first, then copied, so RNK follows every change of rank.
    super.setRankOfDocument(rank);
    de("RNK").tryToSetContent(Integer.valueOf(rank));
  }
}
