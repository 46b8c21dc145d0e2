/*
 * Registers the credit declaration entry rules on a document through two initRules overloads: one
 * needs only the document, and the other also takes the visualizer for rules that need it. The
 * second builds one R_getAssessedAmount per row of the ten SAD rows and hands that same array to
 * R_ReValidateAssessedAmounts, so a change of the account code re-runs every row's lookup. It also
 * puts account and holder checks on CRE fields, a duplicate check on each of five MOP rows, and
 * document-level checks for totals and change.
 */
package un.accounts.creditDeclIn.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.client.rules.KR_PrintWYSIWYG;

import un.accounts.clientUtils.R_ChkAuthorisedOffice;
import un.accounts.clientUtils.R_ChkBlockedMop;
import un.accounts.clientUtils.R_PrintOutReceipt;
import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.DS_creditDecl;
import un.accounts.creditDeclIn.DS_creditMop;
import un.accounts.creditDeclIn.D_creditDeclIn;
import un.accounts.creditDeclIn.client.rules.R_CheckDuplicateMop;
import un.accounts.creditDeclIn.client.rules.R_CheckTotals;
import un.accounts.creditDeclIn.client.rules.R_ChkAccount;
import un.accounts.creditDeclIn.client.rules.R_ChkCmp;
import un.accounts.creditDeclIn.client.rules.R_ChkDec;
import un.accounts.creditDeclIn.client.rules.R_EndOfTransaction;
import un.accounts.creditDeclIn.client.rules.R_PrintConfirmation;
import un.accounts.creditDeclIn.client.rules.R_ReValidateAssessedAmounts;
import un.accounts.creditDeclIn.client.rules.R_getAssessedAmount;
import un.accounts.creditDeclIn.client.rules.VR_Done;
import un.accounts.sharedUtils.R_CheckChange;
import un.accounts.sharedUtils.R_SetHardwareFingerprint;

/**
 * Document controller for credit Declaration Entry.
 */
public class DC_creditDeclIn extends ClientDocument implements C_creditDeclIn {

  void initRules(D_creditDeclIn doc) {
  			doc.addRule(new R_PrintConfirmation(), KernelEventConstants.FINAL_ACTION_REQUESTED);
			doc.ds("IDE").de("COD").addRule(new R_ChkAuthorisedOffice(3054,"New"), KernelEventConstants.DATA_VERIFY);
                        doc.addRule(new R_PrintOutReceipt(doc, 1224), 1035);
                        doc.addRule(new R_ChkBlockedMop(doc),KernelEventConstants.DOCUMENT_VERIFY );
  }

  void initRules(D_creditDeclIn doc, VD_creditDeclIn vd) {
    doc.addRule(new R_SetHardwareFingerprint(),KernelEventConstants.DOCUMENT_ALWAYS_VERIFY);
    KNumberedSubDataSet decl_sds=(KNumberedSubDataSet)doc.ds("SAD");
    // SAD rows are numbered from 1, so row i is stored at slot i-1. The array size must stay equal
    // to the loop bound, because R_ReValidateAssessedAmounts walks exactly ten slots.
    R_getAssessedAmount[] rules=new R_getAssessedAmount[10];
    for (int i=1;i<=10;i++) {
      DS_creditDecl decl=(DS_creditDecl)decl_sds.at(i);
      rules[i-1]=new R_getAssessedAmount(doc,decl,vd);
      // The same instance listens on the ASS set and on CUO COD, so editing either the assessment
      // reference or the CUO code re-runs that row's lookup.
      decl.ds("ASS").addRule(rules[i-1],KernelEventConstants.DATA_VERIFY);
      decl.ds("CUO").de("COD").addRule(rules[i-1],KernelEventConstants.DATA_VERIFY);
    }
    R_ReValidateAssessedAmounts r_ReValidateAssessedAmounts=new R_ReValidateAssessedAmounts(doc, rules);
    doc.ds("CRE").de("COD").addRule(r_ReValidateAssessedAmounts,KernelEventConstants.DATA_VERIFY);

    Rule r_ChkDec = new R_ChkDec(doc);
    // Both holder rules sit on CRE HOL. Each returns at once unless CRE FLG is D (R_ChkDec) or C
    // (R_ChkCmp), so at most one of them calls the server.
    doc.ds("CRE").de("HOL").addRule(r_ChkDec,KernelEventConstants.DATA_VERIFY);
    Rule r_ChkCmp = new R_ChkCmp(doc);
    doc.ds("CRE").de("HOL").addRule(r_ChkCmp,KernelEventConstants.DATA_VERIFY);

    R_ChkAccount r_ChkAccount = new R_ChkAccount(doc);
    // R_ChkAccount fills CRE FLG and HOL from the server, and the two holder rules then read them.
    doc.ds("CRE").de("COD").addRule(r_ChkAccount,KernelEventConstants.DATA_VERIFY);
    doc.addRule(new R_EndOfTransaction(vd), KernelEventConstants.OPERATION_DONE);
    doc.addRule(new VR_Done(doc),KernelEventConstants.OPERATION_DONE);
    doc.addRule(new KR_PrintWYSIWYG(vd), new KernelEvent(1034));

    KNumberedSubDataSet mop_sds=(KNumberedSubDataSet)doc.ds("MOP");
    for (int i=1;i<=5;i++) {
      DS_creditMop mop=(DS_creditMop)mop_sds.at(i);
      mop.de("COD").addRule(new R_CheckDuplicateMop(doc, mop, vd),KernelEventConstants.DATA_VERIFY);
    }
    doc.addRule(new R_CheckTotals(doc),KernelEventConstants.DOCUMENT_VERIFY);
    doc.addRule(new R_CheckChange(doc),KernelEventConstants.DOCUMENT_VERIFY);

  }

}
