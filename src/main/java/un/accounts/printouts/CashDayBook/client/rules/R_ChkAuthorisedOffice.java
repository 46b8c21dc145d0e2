/*
 * When the office code changes, checks that the user may work at that office. This applies only to
 * the "New" operation. The rule fetches a comma-separated list of authorised offices from the
 * server and puts a warning on CUO.COD when no entry matches.
 */
package un.accounts.printouts.CashDayBook.client.rules;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.accounts.printouts.CashDayBook.D_CashDayBook;

public class R_ChkAuthorisedOffice extends Rule implements C_CashDayBook{

    public void apply(KernelEvent e){

        DataField d = e.getDataField();
        D_CashDayBook doc = (D_CashDayBook) d.getDocument();
        DataSet result = null;

        if (doc.getOperationClassName().equals("New")){

            // ask the server for the customs offices the user is authorised for
            TransactionEvent te = doc.applyMiddleEvent(3054,new DataSet());
            result = te.getResult();

            // With no result the check ends quietly and sets no error.
            if(result == null){
                return;
            }

            boolean authorized = false;
            String usrAuthorizedCuos = result.de("User authorized customs offices").getString("").trim();
            // An empty list is not treated as a refusal; only a non-empty list can produce the
            // warning.
            if ((usrAuthorizedCuos != null)&&(!usrAuthorizedCuos.equals(""))){

                StringTokenizer st = new StringTokenizer(usrAuthorizedCuos,",");
                while(st.hasMoreTokens()){

                    String usrAuthorizedCuo = st.nextToken().trim();
                    // Both sides are trimmed and compared ignoring case. For example, the list
                    // "ABC, xyz" with code "XYZ" matches on the second token, while code "DEF"
                    // matches neither and gets the warning. The loop keeps scanning after a match,
                    // which does not change the outcome.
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
