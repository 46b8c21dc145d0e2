/*
 * Fills the holder name and address (NAM, ADD) in the triggering field's data set when the account
 * flag in CRE is D or C. Flag D queries middle event 1025 and flag C queries middle event 1026,
 * each with the field's content sent as COD. When the reply carries both NAM and ADD, they are
 * copied in, fixed as original content and disabled for editing. Any other outcome clears NAM and
 * ADD and puts an error on the field.
 */
package un.accounts.closingBalance.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.closingBalance.C_ClosingBalance;
import un.accounts.closingBalance.D_ClosingBalance;

public class R_ChkDec extends Rule implements C_ClosingBalance  {

	private D_ClosingBalance doc;

	public R_ChkDec(D_ClosingBalance doc) {
		this.doc = doc;
	}

	/**
	 *	Retrieves the declarant or company holder name and address for the entered code.
	 */
	public void apply(KernelEvent e)  {

		// Any other flag, including an empty one, returns before any lookup and leaves NAM and ADD
		// as they are.
		if(!doc.ds("CRE").de("FLG").getString("").trim().equals("D") && !doc.ds("CRE").de("FLG").getString("").trim().equals("C")) return;

		DataField d = e.getDataField();

		DataSet ds = d.getParent();

		// A null or blank field also returns before the server call, without clearing NAM or ADD.
		if(d.getContent() == null || (d.getContentString().trim()).equals("")) return;

		// Stays false unless a result with both NAM and ADD came back; false clears NAM and ADD and
		// flags the field.
		boolean holder = false;

		DataSet source = new DataSet();

		source.add("COD");

		source.de("COD").tryToSetContent(d.getContent());

		// This branch reads FLG from the parent data set of the triggering field, while the gate
		// above read it from CRE.
		if(ds.de("FLG").getString("").trim().equals("D")) {

			TransactionEvent te = doc.applyMiddleEvent(1025, source);

			if(te.getException() == null && te.getResult() != null) {

				DataSet dest = te.getResult();

				if(te.getResult().de("NAM") != null && te.getResult().de("ADD") != null) {

					ds.de("NAM").tryToSetContent((dest.de("NAM").getString("")));
					ds.de("NAM").changeOriginalContent();
					ds.de("NAM").setEnabled(false);
					ds.de("ADD").tryToSetContent((dest.de("ADD").getString("")));
					ds.de("ADD").changeOriginalContent();
					ds.de("ADD").setEnabled(false);

					holder = true;
				}

			} else {
				// After this error, holder is still false, so the block at the end also clears NAM
				// and ADD and sets a second error on the field.
				setError(d, lng("System error: Server exception in the retrievement of the account holder"), e);
			}
		} else
			if(ds.de("FLG").getString("").trim().equals("C")){

				TransactionEvent te = doc.applyMiddleEvent(1026, source);

				if(te.getException() == null && te.getResult() != null) {

                    DataSet dest = te.getResult();
                    
            		if(te.getResult().de("NAM") != null && te.getResult().de("ADD") != null) {

                    	ds.de("NAM").tryToSetContent((dest.de("NAM").getString("")));
                        ds.de("NAM").changeOriginalContent();
                        ds.de("NAM").setEnabled(false);
                        ds.de("ADD").tryToSetContent((dest.de("ADD").getString("")));
                        ds.de("ADD").changeOriginalContent();
                        ds.de("ADD").setEnabled(false);

            			holder = true;
            		}

				} else {
					setError(d, lng("System error: Server exception in the retrievement of the account holder"), e);
				}
			}

		// Reached when the call failed, when the reply lacked NAM or ADD, or when the parent set's
		// FLG matched neither D nor C.
		if(!holder) {
			ds.de("NAM").setString("");
			ds.de("ADD").setString("");
			setError(d, lng("Account holder incorrect"));
		}
	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
