/*
 * Verifies the account code in the triggering field through middle event 1027, then fills the CRE
 * holder data and the BAL previous balance from the reply. Blank input clears FLG, HOL, NAM and
 * ADD, makes the cleared values their original content, and sets PRE to 0. A server exception, or
 * an Err_flg other than "0", clears the same four fields, sets PRE to 0 and puts a DATA_VERIFY
 * error on the field. On success the four CRE values are trimmed before they are stored.
 */
package un.accounts.creditAccount.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.creditAccount.C_creditAccount;
import un.accounts.creditAccount.D_creditAccount;
import un.kernel.util.AWUtil;

public class R_ChkAcc extends Rule implements C_creditAccount  {

	private D_creditAccount doc;

	public R_ChkAcc(D_creditAccount doc) {
		this.doc = doc;
	}

	public void apply(KernelEvent e)  {

		DataField d = e.getDataField();

		if(d.getContent() == null || (d.getContentString().trim()).equals("")) {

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

		DataSet source = new DataSet();

		source.add("COD");

		// The code is copied from the triggering field itself, not read from CRE by name.
		source.de("COD").copyFrom(d);

		TransactionEvent te = doc.applyMiddleEvent(1027, source);

		if(te.getException() != null) {
			setError(d, lng("Server exception problem in R_ChkAcc"), KernelEventConstants.DATA_VERIFY);
			doc.ds("CRE").de("FLG").setString("");
			doc.ds("CRE").de("HOL").setString("");
			doc.ds("CRE").de("NAM").setString("");
			doc.ds("CRE").de("ADD").setString("");
			doc.ds("BAL").de("PRE").setDouble(0);
			return;
		} else {

			DataSet result = te.getResult();

			if(!result.de("Err_flg").getString("").equals("0")){

				doc.ds("CRE").de("FLG").setString("");
				doc.ds("CRE").de("HOL").setString("");
				doc.ds("CRE").de("NAM").setString("");
				doc.ds("CRE").de("ADD").setString("");
				doc.ds("BAL").de("PRE").setDouble(0);
				// The trimmed Err_flg text is the message shown on the field; "0" alone counts as
				// success.
				setError(d, result.de("Err_flg").getString("").trim(), KernelEventConstants.DATA_VERIFY);
				return;
			} else {

				doc.ds("CRE").de("FLG").setString(result.de("FLG").getString("").trim());
				doc.ds("CRE").de("HOL").setString(result.de("HOL").getString("").trim());
				doc.ds("CRE").de("NAM").setString(result.de("NAM").getString("").trim());
				doc.ds("CRE").de("ADD").setString(result.de("ADD").getString("").trim());

				// BAL is read as a trimmed string and passed to AWUtil.setDoubleField to fill PRE.
				AWUtil.setDoubleField(doc.ds("BAL").de("PRE"), result.de("BAL").getString("").trim());
			}
		}

	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
