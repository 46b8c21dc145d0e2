/*
 * Validates the account code in CRE COD through a server call and fills the account flag and
 * holder from the reply. An empty code clears HOL and stops; a server exception or an Err_flg
 * other than 0 clears HOL and puts an error on COD.
 */
package un.accounts.creditDeclIn.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.D_creditDeclIn;

public class R_ChkAccount extends Rule implements C_creditDeclIn {

  private D_creditDeclIn doc;

  public R_ChkAccount(D_creditDeclIn doc) {
  	this.doc = doc;
  }

  public void apply(KernelEvent e) {
    // A code that is blank or whitespace only clears HOL and records the cleared value as its
    // original content.
    if (doc.ds("CRE").de("COD").getString("").trim().equals("")) {
      doc.ds("CRE").de("HOL").setString("");
      doc.ds("CRE").de("HOL").changeOriginalContent();
      return;
    }
    DataSet source=new DataSet();
    source.add("COD");
    source.de("COD").copyFrom(doc.ds("CRE").de("COD"));

    TransactionEvent te=doc.applyMiddleEvent(1027,source);

//CHECK FOR SERVER EXCEPTION
    if (te.getException()!=null) {
      doc.ds("CRE").de("HOL").setString("");
      setError(doc.ds("CRE").de("COD"), lng("Server exception problem in R_ChkAccount"), e);
    } else {
      DataSet result=te.getResult();
      // Only the exact string 0 counts as success, so an empty flag also fails, and the flag text
      // itself becomes the error message.
      if (!result.de("Err_flg").getString("").equals("0")) {
        doc.ds("CRE").de("HOL").setString("");
        setError(doc.ds("CRE").de("COD"), result.de("Err_flg").getString(""), e);
        return;
      }
      doc.ds("CRE").de("FLG").setString(result.de("FLG").getString(""));
      doc.ds("CRE").de("HOL").setString(result.de("HOL").getString(""));
      // Records the server-filled FLG and HOL as the original content of the CRE set.
      doc.ds("CRE").changeOriginalContent();
    }
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }

}
