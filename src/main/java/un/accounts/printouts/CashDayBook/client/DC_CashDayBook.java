/*
 * Registers the cash daybook's client-side rules on its data document: a whole-document check, an
 * office-authorisation check and a daybook lookup that run when data changes, and an
 * end-of-operation rule. The second initRules overload exists because that last rule needs the
 * visual document as well as the data document.
 */
package un.accounts.printouts.CashDayBook.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.accounts.printouts.CashDayBook.D_CashDayBook;
import un.accounts.printouts.CashDayBook.client.rules.R_ChkAuthorisedOffice;
import un.accounts.printouts.CashDayBook.client.rules.R_DocumentVerify;
import un.accounts.printouts.CashDayBook.client.rules.R_EndOfTransaction;
import un.accounts.printouts.CashDayBook.client.rules.R_GetDate;

public class DC_CashDayBook extends ClientDocument implements C_CashDayBook{

    void initRules(D_CashDayBook doc){

        doc.addRule(new R_DocumentVerify(doc), KernelEventConstants.DOCUMENT_VERIFY);
        doc.ds("CUO").de("COD").addRule(new R_ChkAuthorisedOffice(),KernelEventConstants.DATA_VERIFY);
        // Separate R_GetDate instances sit on the office code and on the date, so changing either
        // field repeats the lookup.
        doc.ds("CUO").de("COD").addRule(new R_GetDate(doc),KernelEventConstants.DATA_VERIFY);
        doc.de("DAT").addRule(new R_GetDate(doc),KernelEventConstants.DATA_VERIFY);
    }

    void initRules(D_CashDayBook doc,VD_CashDayBook vd){

        doc.addRule(new R_EndOfTransaction(vd), KernelEventConstants.OPERATION_DONE);
    }

}
