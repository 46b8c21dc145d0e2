/*
 * Looks up a company's name and address when CRE/FLG is C. The entered code and the document's WDE
 * value are sent as COD and DAT through middle event 1026. A reply holding both NAM and ADD fills
 * those CRE fields, fixes them as original content and disables them. A reply lacking either one
 * puts a DATA_VERIFY error on CRE/COD and empties NAM and ADD. A blank code clears NAM and ADD
 * without a call, and a failed call only sets an error.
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

public class R_ChkCmp extends Rule implements C_creditAccount  {

	private D_creditAccount creditAccount;

	public R_ChkCmp(D_creditAccount creditAccount) {
		this.creditAccount = creditAccount;
	}

	/**
	 *	Retrieves the company name and address for the entered company code.
	 */
	protected void apply(KernelEvent e)  {

		System.out.println("R_ChkCmp perform function ");
		// Any other flag value returns at once, without touching NAM or ADD.
		if(!creditAccount.ds("CRE").de("FLG").getString("").trim().equals("C")) return;

		DataField d = e.getDataField();

		if(d.getContent() == null || (d.getContentString().trim()).equals("")){
            creditAccount.ds("CRE").de("NAM").setString("");
            creditAccount.ds("CRE").de("ADD").setString("");
            return;
        }

		System.out.println("In R_ChkCmp getting data source... ");
		DataSet source = new DataSet();

		source.add("COD");

		source.de("COD").tryToSetContent(d.getContent());

		source.add("DAT");

		// DAT carries the document-level WDE content, not a value taken from CRE.
		source.de("DAT").tryToSetContent((creditAccount.de("WDE").getContent()));

		System.out.println("R_ChkCmp apply source: " + source);

		TransactionEvent te = creditAccount.applyMiddleEvent(1026, source);

		// A missing result is handled like an exception, so NAM and ADD keep whatever they held
		// before.
		if(te.getException() != null || te.getResult() == null) {
			setError(d, "System error: Server exception in rule un.accounts.creditAccount.client.rules.R_ChkCmp", e);
            return;
		} else {
    
        	DataSet cre = creditAccount.ds("CRE");

            if(te.getResult().de("NAM") != null && te.getResult().de("ADD") != null) {

                DataSet result = te.getResult(); 
                cre.de("NAM").tryToSetContent((result.de("NAM").getString("")));
                cre.de("NAM").changeOriginalContent();
                cre.de("NAM").setEnabled(false);
                cre.de("ADD").tryToSetContent((result.de("ADD").getString("")));
                cre.de("ADD").changeOriginalContent();
                cre.de("ADD").setEnabled(false);
            } else {
                // The error is set on CRE/COD, not on the triggering field d used elsewhere in
                // this method.
                setError(cre.de("COD"), lng("Company code incorrect"), KernelEventConstants.DATA_VERIFY);
                cre.de("NAM").tryToSetContent("");
                cre.de("ADD").tryToSetContent("");
            }
		}
	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
