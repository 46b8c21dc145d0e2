/*
 * Rule that fetches the comma-separated list of blocked means-of-payment codes with middle event
 * 1038, then marks each MOP slot whose code appears in that list. When the server reports an
 * exception or returns no result, a system error goes on the first slot's code instead.
 */
package un.accounts.clientUtils;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

/**
 * Sets an error on each means-of-payment code that middle event 1038 names as blocked.
 */
public class R_ChkBlockedMop extends Rule {

  private KDocument doc;

  public R_ChkBlockedMop(KDocument doc) {
    this.doc = doc;
  }

  public void apply(KernelEvent e) {
    KNumberedSubDataSet mop = (KNumberedSubDataSet) doc.ds("MOP");
    // The list is fetched once per run and shared by every slot in the loop below.
    TransactionEvent te = doc.applyMiddleEvent(1038, new DataSet());
    if (te.getException() != null || te.getResult() == null) {
      setError(mop.at(1).de("COD"), "System error: Server exception in rule un.accounts.clientUtils.R_ChkBlockedMop");
      return;
    }
    String blocked = te.getResult().de("Blocked means of payment").getString("");
    // Slots are numbered from 1 to countDocuments, so the loop reads every slot of MOP.
    for (int i = 1; i <= mop.countDocuments(); i++) {
      DataField cod = mop.at(i).de("COD");
      StringTokenizer st = new StringTokenizer(blocked, ",");
      while (st.hasMoreTokens()) {
        // Codes are trimmed and compared ignoring case. The loop does not break after a match, so
        // a code listed twice gets the same error twice.
        if (st.nextToken().trim().equalsIgnoreCase(cod.getString("").trim()))
          setError(cod, lng("Means of payment is blocked"));
      }
    }
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
