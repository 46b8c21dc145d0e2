/*
 * Validates an account code entered on the document by asking the server for the account's details
 * and copying them into the CRE and BAL data sets. If the field is blank, the server call throws,
 * or the reply carries an Err_flg other than "0", CRE.FLG, HOL, NAM and ADD are emptied and
 * BAL.PRE is set to zero. Otherwise those fields are filled from the trimmed result. The document
 * passed to the constructor is the only state, and every call reads and writes it.
 */
package un.accounts.refundAccount.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.refundAccount.C_refundAccount;
import un.accounts.refundAccount.D_refundAccount;
import un.kernel.util.AWUtil;

public class R_ChkAcc extends Rule implements C_refundAccount {
  private D_refundAccount doc;

  public R_ChkAcc(D_refundAccount doc) {
    this.doc=doc;
  }

  public void apply(KernelEvent e) {
    DataField d=e.getDataField();
    // A null or whitespace-only code counts as empty. The four CRE fields are cleared and then
    // recorded as their original content, and no server call is made.
    if (d.getContent()==null || d.getContentString().trim().equals("")) {
      doc.ds("CRE").de("FLG").setString("");
      doc.ds("CRE").de("HOL").setString("");
      doc.ds("CRE").de("NAM").setString("");
      doc.ds("CRE").de("ADD").setString("");

      doc.ds("CRE").de("FLG").changeOriginalContent();
      doc.ds("CRE").de("HOL").changeOriginalContent();
      doc.ds("CRE").de("NAM").changeOriginalContent();
      doc.ds("CRE").de("ADD").changeOriginalContent();
      doc.ds("BAL").de("PRE").setDouble(0);
      return;
    }
    DataSet source=new DataSet();
    source.add("COD");
    source.de("COD").copyFrom(d);
    // Middle event 1027 is sent with a one-field set carrying a copy of the entered code; the
    // returned TransactionEvent holds either an exception or a result set.
    TransactionEvent te=doc.applyMiddleEvent(1027,source);
    if (te.getException()!=null) {
      setError(d,lng("Server exception problem in R_ChkAcc"),KernelEventConstants.DATA_VERIFY);
      doc.ds("CRE").de("FLG").setString("");
      doc.ds("CRE").de("HOL").setString("");
      doc.ds("CRE").de("NAM").setString("");
      doc.ds("CRE").de("ADD").setString("");
      doc.ds("BAL").de("PRE").setDouble(0);
    }
    else {
      DataSet result=te.getResult();
      // Any flag other than the exact string "0", including an empty one, is a failure. Its
      // trimmed text becomes the error on the entered field.
      if (!result.de("Err_flg").getString("").equals("0")) {
        doc.ds("CRE").de("FLG").setString("");
        doc.ds("CRE").de("HOL").setString("");
        doc.ds("CRE").de("NAM").setString("");
        doc.ds("CRE").de("ADD").setString("");
        doc.ds("BAL").de("PRE").setDouble(0);
        setError(d,result.de("Err_flg").getString("").trim(),KernelEventConstants.DATA_VERIFY);
      }
      else {
        doc.ds("CRE").de("FLG").setString(result.de("FLG").getString("").trim());
        doc.ds("CRE").de("HOL").setString(result.de("HOL").getString("").trim());
        doc.ds("CRE").de("NAM").setString(result.de("NAM").getString("").trim());
        doc.ds("CRE").de("ADD").setString(result.de("ADD").getString("").trim());
        // The balance arrives as a string and is parsed into PRE by AWUtil.setDoubleField. Unlike
        // the blank path, the filled values are not marked as original content.
        AWUtil.setDoubleField(doc.ds("BAL").de("PRE"),result.de("BAL").getString("").trim());
      }
    }
  }

  /**
   * Returns the localized message for the given key from the un.asyacc message resource.
   */
  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc",property);
  }
}
