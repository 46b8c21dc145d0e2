/*
 * Registers the shift summary's client rules. A document-level flag check runs on verify, and an
 * office authorisation check is bound to the office code. A cash daybook lookup is attached to the
 * office code, date and shift fields, so it reruns whenever any of the three is verified. A
 * closing rule runs when the operation is done.
 */
package un.accounts.printouts.ShiftSummary.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.accounts.printouts.ShiftSummary.D_ShiftSummary;
import un.accounts.printouts.ShiftSummary.client.rules.R_ChkAuthorisedOffice;
import un.accounts.printouts.ShiftSummary.client.rules.R_DocumentVerify;
import un.accounts.printouts.ShiftSummary.client.rules.R_EndOfTransaction;
import un.accounts.printouts.ShiftSummary.client.rules.R_GetDate;

public class DC_ShiftSummary extends ClientDocument implements C_ShiftSummary {
  void initRules(D_ShiftSummary doc) {

    doc.addRule(new R_DocumentVerify(doc), KernelEventConstants.DOCUMENT_VERIFY);
    doc.ds("CUO").de("COD").addRule(new R_ChkAuthorisedOffice(), KernelEventConstants.DATA_VERIFY);
    // Each field gets its own R_GetDate instance; each returns early until date, office and shift
    // all hold values.
    doc.ds("CUO").de("COD").addRule(new R_GetDate(doc), KernelEventConstants.DATA_VERIFY);
    doc.de("DAT").addRule(new R_GetDate(doc), KernelEventConstants.DATA_VERIFY);
    doc.de("SFT").addRule(new R_GetDate(doc), KernelEventConstants.DATA_VERIFY);

  }

  /**
   * The closing rule is given the visual document because it takes the document from it.
   */
  void initRules(D_ShiftSummary doc, VD_ShiftSummary vd) {

    doc.addRule(new R_EndOfTransaction(vd), KernelEventConstants.OPERATION_DONE);
  }
}
