/*
 * Checks the account code in the CRE data set against the server, then copies back the account
 * flag and holder or clears the fields that depend on the code. An empty code clears HOL, FLG, NAM
 * and ADD and resets their original content, so the cleared state is the new baseline rather than
 * an edit. Otherwise the code is sent alone in a one-field data set through middle event 1027. A
 * server exception, or an Err_flg other than "0", puts an error on COD instead of filling the
 * fields.
 */
package un.accounts.closingBalance.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.closingBalance.C_ClosingBalance;
import un.accounts.closingBalance.D_ClosingBalance;

public class R_ChkAccount extends Rule implements C_ClosingBalance  {

	private D_ClosingBalance doc;

	public R_ChkAccount(D_ClosingBalance doc) {
		this.doc = doc;
	}

	/**
	 *	Checks the account code on the server and fills the account flag and holder.
	 */
	public void apply(KernelEvent e)  {

		// A code that is blank after trimming, such as "  ", counts as empty, and no server call
		// is made.
		if(doc.ds("CRE").de("COD").getString("").trim().equals("")) {
			doc.ds("CRE").de("HOL").setString("");
			doc.ds("CRE").de("HOL").changeOriginalContent();
			doc.ds("CRE").de("FLG").setString("");
			doc.ds("CRE").de("FLG").changeOriginalContent();
			doc.ds("CRE").de("NAM").setString("");
			doc.ds("CRE").de("NAM").changeOriginalContent();
			doc.ds("CRE").de("ADD").setString("");
			doc.ds("CRE").de("ADD").changeOriginalContent();
			return;
		}
		DataSet source = new DataSet();

		source.add("COD");

		source.de("COD").copyFrom(doc.ds("CRE").de("COD"));

		TransactionEvent te = doc.applyMiddleEvent(1027, source);

		if(te.getException() != null) {
			doc.ds("CRE").de("HOL").setString("");
			setError(doc.ds("CRE").de("COD"), lng("Server exception problem in checking Account"), e);
			return;
		} else {

			DataSet result = te.getResult();

			// Only the exact string "0" means success; any other Err_flg text is itself used as
			// the error message on COD.
			if(!result.de("Err_flg").getString("").equals("0")){
				doc.ds("CRE").de("HOL").setString("");
				doc.ds("CRE").de("FLG").setString("");
				doc.ds("CRE").de("NAM").setString("");
				doc.ds("CRE").de("ADD").setString("");
				setError(doc.ds("CRE").de("COD"), result.de("Err_flg").getString(""), e);
				return;
			} 
			
			doc.ds("CRE").de("FLG").setString(result.de("FLG").getString(""));
			doc.ds("CRE").de("HOL").setString(result.de("HOL").getString(""));
            // The original content of the whole CRE set is reset after FLG and HOL are filled, so
            // the server values become the baseline.
            doc.ds("CRE").changeOriginalContent();
		}
	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
