/*
 * When the office code changes, checks that the user may work at that office, but only for the
 * "Report" operation. The rule fetches a comma-separated list of authorised offices from the
 * server and puts a warning on CUO.COD when no entry matches.
 */
package un.accounts.printouts.CashierSummary.client.rules;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.printouts.CashierSummary.C_CashierSummary;
import un.accounts.printouts.CashierSummary.D_CashierSummary;

public class R_ChkAuthorisedOffice extends Rule implements C_CashierSummary{

    public void apply(KernelEvent e){

        DataField d = e.getDataField();
        D_CashierSummary doc = (D_CashierSummary) d.getDocument();
        DataSet result = null;

        if (doc.getOperationClassName().equals("Report")){

            // ask the server for the customs offices the user is authorised for
            TransactionEvent te = doc.applyMiddleEvent(3055,new DataSet());
            result = te.getResult();

            // A null result ends the check with no error.
            if(result == null){
                return;
            }

            boolean authorized = false;
            String usrAuthorizedCuos = result.de("User authorized customs offices").getString("").trim();
            // An empty list lets any office through; only a non-empty list can produce the
            // warning.
            if ((usrAuthorizedCuos != null)&&(!usrAuthorizedCuos.equals(""))){

                StringTokenizer st = new StringTokenizer(usrAuthorizedCuos,",");
                while(st.hasMoreTokens()){

                    String usrAuthorizedCuo = st.nextToken().trim();
                    // Both sides are trimmed and compared ignoring case. For example, the list "
                    // abc ,DEF" with code "def" matches the second token, while code "GHI" matches
                    // neither and sets the warning on the office field.
                    if ( usrAuthorizedCuo.equalsIgnoreCase(doc.ds("CUO").de("COD").getString("").trim())){

                        authorized = true;
                    }
                }

                if(!authorized){

                    setError(doc.ds("CUO").de("COD"),lng("Warning - You are not authorized to process this in this office"));
                    return;
                }
            }
        }
    }

    public static String lng(String property){

        return IntlObj.createMessage("un.asyacc",property);
    }

}
