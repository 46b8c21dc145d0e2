/*
 * Mirrors the company check for declarant codes. It acts only when CRE.FLG is "D" and sends the
 * entered code with the document's WDE value through middle event 1025. The returned NAM and ADD
 * are copied into CRE, locked as original content and disabled. Blank input clears NAM and ADD
 * without a server call, and a reply missing either element flags CRE.COD as an incorrect
 * declarant code.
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

public class R_ChkDec  extends Rule implements C_refundAccount {
  private D_refundAccount refundAccount;

  public R_ChkDec(D_refundAccount refundAccount) {
    this.refundAccount=refundAccount;
  }
  protected void apply(KernelEvent e) {
    System.out.println("R_ChkDec perform function ");
    // The flag is trimmed first, so " D " passes, while "C" or an empty flag leaves every field
    // untouched.
    if (!refundAccount.ds("CRE").de("FLG").getString("").trim().equals("D")) return;
    DataField d=e.getDataField();
    if (d.getContent()==null || d.getContentString().trim().equals("")) {
      refundAccount.ds("CRE").de("NAM").setString("");
      refundAccount.ds("CRE").de("ADD").setString("");
      return;
    }
    System.out.println("In R_ChkDec getting data source... ");
    DataSet source=new DataSet();
    source.add("COD");
    source.de("COD").tryToSetContent(d.getContent());
    source.add("DAT");
    // DAT pairs the code with the document-level WDE value, read at the moment the rule fires.
    source.de("DAT").tryToSetContent(refundAccount.de("WDE").getContent());
    System.out.println("R_ChkDec apply source: "+source);
    TransactionEvent te=refundAccount.applyMiddleEvent(1025,source);
    // Server failure and a null result share one fixed, untranslated message on the entered field.
    if (te.getException()!=null || te.getResult()==null) setError(d,"System error: Server exception in rule un.accounts.refundAccount.client.rules.R_ChkDec",e);
    else {
      DataSet cre=refundAccount.ds("CRE");
      if (te.getResult().de("NAM")==null || te.getResult().de("ADD")==null) {
        setError(cre.de("COD"),lng("Declarant code incorrect"),KernelEventConstants.DATA_VERIFY);
        cre.de("NAM").tryToSetContent("");
        cre.de("ADD").tryToSetContent("");
      }
      else {
        DataSet result=te.getResult();
        // Values are stored untrimmed here, unlike R_ChkAcc, which trims each returned string.
        cre.de("NAM").tryToSetContent(result.de("NAM").getString(""));
        cre.de("NAM").changeOriginalContent();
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
