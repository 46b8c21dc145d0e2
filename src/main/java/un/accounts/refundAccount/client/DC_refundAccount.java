package un.accounts.refundAccount.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.accounts.refundAccount.C_refundAccount;
import un.accounts.refundAccount.D_refundAccount;
import un.accounts.refundAccount.client.rules.R_ChkAcc;
import un.accounts.refundAccount.client.rules.R_ChkCmp;
import un.accounts.refundAccount.client.rules.R_ChkDec;
import un.accounts.refundAccount.client.rules.R_GetPrevBalance;
import un.accounts.refundAccount.client.rules.VR_Done;

/**
 * Controller of the refund account: account and holder checks, the balance refreshed in the
 * background, and the copy of the server's number and date once stored.
 */
public class DC_refundAccount extends ClientDocument implements C_refundAccount {

  /**
   * Rules on one field and event are added in order: the account check comes before the balance
   * lookup, and the declarant check before the company check. An unknown account leaves holder,
   * flag, name and address blank and BAL.PRE at 0.0, and the store stops.
   */
  void initRules(D_refundAccount doc) {
    doc.ds("CRE").de("COD").addRule(new R_ChkAcc(doc),KernelEventConstants.DATA_VERIFY);
    doc.ds("CRE").de("COD").addRule(new R_GetPrevBalance(doc),KernelEventConstants.DATA_VERIFY);
    doc.ds("CRE").de("HOL").addRule(new R_ChkDec(doc),KernelEventConstants.DATA_VERIFY);
    doc.ds("CRE").de("HOL").addRule(new R_ChkCmp(doc),KernelEventConstants.DATA_VERIFY);
    // This runs on OPERATION_DONE, only after a store has gone through.
    doc.addRule(new VR_Done(doc),KernelEventConstants.OPERATION_DONE);
  }
}
