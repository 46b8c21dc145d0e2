package un.accounts.creditAccount.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.accounts.creditAccount.C_creditAccount;
import un.accounts.creditAccount.D_creditAccount;
import un.accounts.creditAccount.client.rules.R_ChkAcc;
import un.accounts.creditAccount.client.rules.R_ChkCmp;
import un.accounts.creditAccount.client.rules.R_ChkDec;
import un.accounts.creditAccount.client.rules.R_ChkUsrAccessRights;
import un.accounts.creditAccount.client.rules.VR_Done;

/**
 * Controller of the credit account: office, account and holder checks, and the copy of the
 * server's number and date once stored.
 */
public class DC_creditAccount extends ClientDocument implements C_creditAccount {

	void initRules(D_creditAccount doc) {

		// The office check sits on IDE.COD and the account check on CRE.COD, both run at verify
		// time.
		doc.ds("IDE").de("COD").addRule(new R_ChkUsrAccessRights(), KernelEventConstants.DATA_VERIFY);
		doc.ds("CRE").de("COD").addRule(new R_ChkAcc(doc), KernelEventConstants.DATA_VERIFY);
		// Each holder check returns at once unless FLG is its own holder type.
		doc.ds("CRE").de("HOL").addRule(new R_ChkDec(doc), KernelEventConstants.DATA_VERIFY);
		doc.ds("CRE").de("HOL").addRule(new R_ChkCmp(doc), KernelEventConstants.DATA_VERIFY);
		// This runs after storing and copies the server's number and date into the document.
		doc.addRule(new VR_Done(doc), KernelEventConstants.OPERATION_DONE);
	}

}
