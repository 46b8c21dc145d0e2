/*
 * Asynchronously fetches the holder and previous balance for the code already in CRE.COD, using
 * middle event 1035. The constructor registers the document's DOCUMENT_VERIFY event as one the
 * rule waits on, and perform does the work. A blank code resets HOL and BAL.PRE. A server
 * exception or a non-"0" Err_flg does the same and puts an error on CRE.COD, while success writes
 * FLG, HOL and the parsed balance.
 */
package un.accounts.refundAccount.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.AsynchronousRule;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.TransactionEvent;

import un.accounts.refundAccount.C_refundAccount;
import un.accounts.refundAccount.D_refundAccount;
import un.kernel.util.AWUtil;

public class R_GetPrevBalance extends AsynchronousRule implements C_refundAccount {
  private D_refundAccount doc;

  public R_GetPrevBalance(D_refundAccount doc) {
    this.addWaitEvent(doc,KernelEventConstants.DOCUMENT_VERIFY);
    this.doc=doc;
  }

  protected void perform(KernelEvent e) {
    if (doc.ds("CRE").de("COD").getString("").trim().equals("")) {
      doc.ds("CRE").de("HOL").setString("");
      doc.ds("BAL").de("PRE").setDouble(0.00);
      return;
    }
    // isStopping is checked before and after the blocking server call. A stopped run therefore
    // neither sends the request nor writes a reply into the document.
    if (isStopping()) return;
    DataSet source=new DataSet();
    source.add("COD");
    source.de("COD").copyFrom(doc.ds("CRE").de("COD"));
    TransactionEvent te=doc.applyMiddleEvent(1035,source);
    if (isStopping()) return;

    if (te.getException()!=null) {
      doc.ds("CRE").de("HOL").setString("");
      doc.ds("BAL").de("PRE").setDouble(0.00);
      setError(doc.ds("CRE").de("COD"),lng("Server exception problem in R_getPrevBalance"),e);
    }
    else {
      DataSet result=te.getResult();
      if (!result.de("Err_flg").getString("").equals("0")) {
        doc.ds("CRE").de("HOL").setString("");
        doc.ds("BAL").de("PRE").setDouble(0.00);
        // The raw, untrimmed flag text becomes the error message.
        setError(doc.ds("CRE").de("COD"),result.de("Err_flg").getString(""),e);
      }
      else {
        // Success overwrites CRE.FLG, the value R_ChkCmp and R_ChkDec test before they act.
        doc.ds("CRE").de("FLG").setString(result.de("FLG").getString(""));
        doc.ds("CRE").de("HOL").setString(result.de("HOL").getString(""));
        AWUtil.setDoubleField(doc.ds("BAL").de("PRE"),result.de("BAL").getString(""));
      }
    }
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc",property);
  }
}
