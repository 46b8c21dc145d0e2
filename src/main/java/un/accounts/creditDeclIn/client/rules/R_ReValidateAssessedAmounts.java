/*
 * Re-runs all ten R_getAssessedAmount rules in row order whenever it fires; DC_creditDeclIn
 * attaches it to CRE COD so that each row is checked again against a new account code.
 */
package un.accounts.creditDeclIn.client.rules;

import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.D_creditDeclIn;

public class R_ReValidateAssessedAmounts extends Rule implements C_creditDeclIn {

  private R_getAssessedAmount[] rules;
  private D_creditDeclIn doc;

  public R_ReValidateAssessedAmounts(D_creditDeclIn doc, R_getAssessedAmount[] rules) {
    this.doc=doc;
    this.rules=rules;
  }

  public void apply(KernelEvent e) {
    for (int i=0;i<10;i++)
      rules[i].apply(null);
  }

}
