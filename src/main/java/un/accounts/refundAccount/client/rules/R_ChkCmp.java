/*
 * Looks up a company code for the document's CRE set, but only when CRE.FLG is "C". The entered
 * code and the document's WDE value go to the server as COD and DAT through middle event 1026. The
 * returned name and address fill CRE.NAM and CRE.ADD, which are then fixed as original content and
 * disabled. A blank code clears both fields without a call, and a reply lacking NAM or ADD marks
 * CRE.COD as incorrect and clears them.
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

public class R_ChkCmp extends Rule implements C_refundAccount{
  private D_refundAccount refundAccount;

  public R_ChkCmp(D_refundAccount refundAccount) {
    this.refundAccount=refundAccount;
  }
  protected void apply(KernelEvent e) {
    System.out.println("R_ChkCmp perform function ");
    
    // Any other flag returns at once; R_ChkDec applies the same test for "D".
    if (!refundAccount.ds("CRE").de("FLG").getString("").trim().equals("C")) return;
    DataField d=e.getDataField();
    if (d.getContent()==null || d.getContentString().trim().equals("")) {
      refundAccount.ds("CRE").de("NAM").setString("");
      refundAccount.ds("CRE").de("ADD").setString("");
      return;
    }
    System.out.println("In R_ChkCmp getting data source... ");
    DataSet source=new DataSet();
    source.add("COD");
    source.de("COD").tryToSetContent(d.getContent());
    source.add("DAT");
    source.de("DAT").tryToSetContent(refundAccount.de("WDE").getContent());
    System.out.println("R_ChkCmp apply source: "+source);
    TransactionEvent te=refundAccount.applyMiddleEvent(1026,source);
    // A thrown exception and a null result set both yield this fixed, untranslated message on the
    // entered field, passing the triggering event itself rather than a verification code.
    if (te.getException()!=null || te.getResult()==null) setError(d,"System error: Server exception in rule un.accounts.refundAccount.client.rules.R_ChkCmp",e);
    else {
      DataSet cre=refundAccount.ds("CRE");
      // A missing NAM or ADD element, not an error flag, signals an unknown code. The error goes
      // on CRE.COD, which need not be the field that fired the rule.
      if (te.getResult().de("NAM")==null || te.getResult().de("ADD")==null) {
        setError(cre.de("COD"),lng("Company code incorrect"),KernelEventConstants.DATA_VERIFY);
        cre.de("NAM").tryToSetContent("");
        cre.de("ADD").tryToSetContent("");
      }
      else {
        DataSet result=te.getResult();
        cre.de("NAM").tryToSetContent(result.de("NAM").getString(""));
        cre.de("NAM").changeOriginalContent();
        // Nothing in this rule enables the field again, not even the blank-code path.
        cre.de("NAM").setEnabled(false);
        cre.de("ADD").tryToSetContent(result.de("ADD").getString(""));
        cre.de("ADD").changeOriginalContent();
        cre.de("ADD").setEnabled(false);
      }
    }
  }
  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc",property);
  }

}
