/*
 * Registers the cashier summary's client rules: a whole-document check, an office-authorisation
 * check on the office code, and the kernel's KR_EndOfTransaction when an operation is done. Unlike
 * the cash daybook, it registers no date lookup.
 */
package un.accounts.printouts.CashierSummary.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.client.rules.KR_EndOfTransaction;

import un.accounts.printouts.CashierSummary.C_CashierSummary;
import un.accounts.printouts.CashierSummary.D_CashierSummary;
import un.accounts.printouts.CashierSummary.client.rules.R_ChkAuthorisedOffice;
import un.accounts.printouts.CashierSummary.client.rules.R_DocumentVerify;

public class DC_CashierSummary extends ClientDocument implements C_CashierSummary{

    void initRules(D_CashierSummary doc){

        doc.addRule(new R_DocumentVerify(doc), KernelEventConstants.DOCUMENT_VERIFY);
        doc.ds("CUO").de("COD").addRule(new R_ChkAuthorisedOffice(),KernelEventConstants.DATA_VERIFY);
    }

    void initRules(D_CashierSummary doc,VD_CashierSummary vd){

        doc.addRule(new KR_EndOfTransaction(1), KernelEventConstants.OPERATION_DONE);
    }

}
