/*
 * Wires the closing balance rules onto one D_closingBalance document. The account code and the
 * holder code each get a check that runs when their data is verified. The document itself gets one
 * rule for when the final action is requested and another for when the operation is done.
 */
package un.accounts.closingBalance.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.accounts.closingBalance.C_ClosingBalance;
import un.accounts.closingBalance.D_ClosingBalance;
import un.accounts.closingBalance.client.rules.R_ChkAccount;
import un.accounts.closingBalance.client.rules.R_ChkDec;
import un.accounts.closingBalance.client.rules.R_FinalAction;
import un.accounts.closingBalance.client.rules.VR_Done;

/**
 * Controller of the closing balance: account and holder checks, and the confirmation asked before
 * the closing balance is sent.
 */
public class DC_ClosingBalance extends ClientDocument implements C_ClosingBalance {

	void initRules(D_ClosingBalance doc) {

		// Every rule is built with the same document, so each one reads and writes the fields
		// shown on this closing balance.
		doc.ds("CRE").de("COD").addRule(new R_ChkAccount(doc), KernelEventConstants.DATA_VERIFY);
		doc.ds("CRE").de("HOL").addRule(new R_ChkDec(doc), KernelEventConstants.DATA_VERIFY);
		doc.addRule(new R_FinalAction(doc), KernelEventConstants.FINAL_ACTION_REQUESTED);
		doc.addRule(new VR_Done(doc), KernelEventConstants.OPERATION_DONE);
	}

}
