/*
 * On a "New" operation, fetches from the server the offices the user is authorised for, as a
 * comma-separated string. It then compares each entry with CUO.COD and sets an error on that field
 * when none matches. Other operations pass without a check.
 */
package un.accounts.printouts.ShiftSummary.client.rules;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.accounts.printouts.ShiftSummary.D_ShiftSummary;

public class R_ChkAuthorisedOffice extends Rule implements C_ShiftSummary {

  public void apply(KernelEvent e) {
    DataField d = e.getDataField();
    D_ShiftSummary doc = (D_ShiftSummary) d.getDocument();
    TransactionEvent te = null;
    DataSet result = null;

    if (doc.getOperationClassName().equals("New")) {
      te = doc.applyMiddleEvent(3054, new DataSet()); //Get List of Display cuos
      result = te.getResult();

      // A missing reply skips the check, so the office is accepted.
      if (result == null) return;

      boolean authorized = false;
      String usrAuthorizedCuos = result.de("User authorized customs offices")
              .getString("").trim();

      // The list is checked only when it is non-empty, so an empty list accepts any office.
      if (!((usrAuthorizedCuos == null) || (usrAuthorizedCuos.equals("")))) {
        StringTokenizer st = new StringTokenizer(usrAuthorizedCuos, ",");

        while (st.hasMoreTokens()) {
          String usrAuthorizedCuo = st.nextToken().trim();

          // Entries and the field are both trimmed and compared ignoring case: " a01 " matches
          // "A01".
          if (usrAuthorizedCuo.equalsIgnoreCase(doc.ds("CUO").de("COD").getString("").trim())) {
            authorized = true;
          }
        }

        if (!authorized) {
          // The error goes on CUO.COD, the field this rule is bound to.
          setError(doc.ds("CUO").de("COD"), lng("Warning - You are not authorized to process this in this office "));
          return;
        }
      }
    }
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
