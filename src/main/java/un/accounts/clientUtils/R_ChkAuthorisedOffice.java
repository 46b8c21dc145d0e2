/*
 * Verification rule that compares the field's office code with a comma-separated list of
 * authorised offices, which the server returns for middle event id, and sets a warning error when
 * the code is not in that list. It acts only while the document's operation class name equals the
 * configured operation. A null result or an empty list lets any code pass.
 */
package un.accounts.clientUtils;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

/**
 * Checks the verified office code against the user's authorised offices, which the given middle
 * event returns. The check runs only under the given operation.
 */
public class R_ChkAuthorisedOffice extends Rule {

  /**
   * Number of the middle event sent to the server to fetch the list; the request carries an empty
   * data set.
   */
  private int id;
  private String operation;

  public R_ChkAuthorisedOffice(int id, String operation) {
    this.id = id;
    this.operation = operation;
  }

  public void apply(KernelEvent e) {
    DataField d = e.getDataField();
    KDocument doc = d.getDocument();

    // Other operations skip both the server call and the check.
    if (doc.getOperationClassName().equals(operation)) {
      TransactionEvent te = doc.applyMiddleEvent(id, new DataSet());
      DataSet result = te.getResult();
      if (result == null) return;

      String usrAuthorizedCuos = result.de("User authorized customs offices").getString("").trim();
      // An empty list means no restriction, so the rule returns without an error.
      if (usrAuthorizedCuos.equals("")) return;

      StringTokenizer st = new StringTokenizer(usrAuthorizedCuos, ",");
      while (st.hasMoreTokens()) {
        // Both sides are trimmed and compared ignoring case, so a field holding "ab12 " matches
        // the token " AB12" and the rule returns at once.
        if (st.nextToken().trim().equalsIgnoreCase(d.getString("").trim()))
          return;
      }
      setError(d, lng("Warning - You are not authorized to process this in this office "));
    }
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
