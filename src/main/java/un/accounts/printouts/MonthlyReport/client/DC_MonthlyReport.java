/*
 * Registers the monthly report's client rules: a whole-document flag check on document verify, an
 * office authorisation check bound to the office code field, and a closing rule run when the
 * operation is done.
 */
package un.accounts.printouts.MonthlyReport.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.client.rules.KR_EndOfTransaction;

import un.accounts.printouts.MonthlyReport.C_MonthlyReport;
import un.accounts.printouts.MonthlyReport.D_MonthlyReport;
import un.accounts.printouts.MonthlyReport.client.rules.R_ChkAuthorisedOffice;
import un.accounts.printouts.MonthlyReport.client.rules.R_DocumentVerify;

public class DC_MonthlyReport extends ClientDocument implements C_MonthlyReport {
  void initRules(D_MonthlyReport doc) {

    doc.addRule(new R_DocumentVerify(doc), KernelEventConstants.DOCUMENT_VERIFY);
    // Bound to CUO.COD alone, so this check runs whenever that field is verified, not only when
    // the whole document is.
    doc.ds("CUO").de("COD").addRule(new R_ChkAuthorisedOffice(), KernelEventConstants.DATA_VERIFY);

  }

  void initRules(D_MonthlyReport doc, VD_MonthlyReport vd) {

    doc.addRule(new KR_EndOfTransaction(1), KernelEventConstants.OPERATION_DONE);
  }
}
