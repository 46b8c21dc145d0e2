/*
 * Looks up a declarant's name and address when CRE/FLG is D. The entered code and the document's
 * WDE value are sent as COD and DAT through middle event 1025. A reply holding both NAM and ADD
 * fills those CRE fields, fixes them as original content and disables them. A reply lacking either
 * one puts a DATA_VERIFY error on the triggering field and empties NAM and ADD. A blank code
 * clears NAM and ADD without a call.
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

public class R_ChkDec extends Rule implements C_creditAccount  {

	private D_creditAccount creditAccount;

	public R_ChkDec(D_creditAccount creditAccount) {
		this.creditAccount = creditAccount;
	}

	/**
	 *	Retrieves the declarant name and address for the entered declarant code.
	 */
	protected void apply(KernelEvent e)  {

		System.out.println("R_ChkDec perform function ");
         
		// Any flag other than D, such as C, returns at once with NAM and ADD unchanged.
		if(!creditAccount.ds("CRE").de("FLG").getString("").trim().equals("D")) return;

		DataField d = e.getDataField();

        if(d.getContent() == null || (d.getContentString().trim()).equals("")){
            creditAccount.ds("CRE").de("NAM").setString("");
            creditAccount.ds("CRE").de("ADD").setString("");
            return;
        } 
       
        System.out.println("In R_ChkDec getting data source... ");

		DataSet source = new DataSet();

		source.add("COD");

		source.de("COD").tryToSetContent(d.getContent());

		source.add("DAT");

		// DAT carries the document-level WDE content, not a value taken from CRE.
		source.de("DAT").tryToSetContent((creditAccount.de("WDE").getContent()));

		System.out.println("R_ChkDec apply source: " + source);

		TransactionEvent te = creditAccount.applyMiddleEvent(1025, source);

		// A missing result is handled like an exception: only the error is set, and NAM and ADD
		// keep their old content.
		if(te.getException() != null || te.getResult() == null) {
			setError(d, "System error: Server exception in rule un.accounts.creditAccount.client.rules.R_ChkDec", e);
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
				// Unlike the company lookup, this error goes on the triggering field itself.
				setError(d, lng("Declarant code incorrect"), KernelEventConstants.DATA_VERIFY);
                cre.de("NAM").tryToSetContent("");
                cre.de("ADD").tryToSetContent("");
			}
		}
	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
