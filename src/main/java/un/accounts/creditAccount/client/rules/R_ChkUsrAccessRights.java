/*
 * Checks, for a new document only, that the customs office code typed into the triggering field is
 * one the current user may work at. The server is asked through middle event 1036 with an empty
 * data set, and the reply holds a comma-separated list of offices. Each list entry is trimmed and
 * compared without regard to case, so " abc" in the list matches "ABC" typed in. No match sets a
 * DATA_VERIFY error, while a missing reply or an empty list lets any value pass.
 */
package un.accounts.creditAccount.client.rules;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.creditAccount.C_creditAccount;
import un.accounts.creditAccount.D_creditAccount;

public class R_ChkUsrAccessRights extends Rule implements C_creditAccount {

    @Override
    public void apply(KernelEvent e) 
    {
        boolean authorized = false;
        
        DataField d = e.getDataField();

        // The field's document is cast to D_creditAccount, so a field belonging to another
        // document type throws ClassCastException here.
        D_creditAccount doc = (D_creditAccount) d.getDocument();
        
        if (doc == null)  return;
         
        if("".equals(d.getString("").trim())) return;
        
        // Only the New operation is checked; other operations, and disabled fields just below,
        // skip the server call.
        if(!(doc.getOperationClassName()).equals("New"))  return;
        
        if (!d.isEnabled())  return;
        
        TransactionEvent te = doc.applyMiddleEvent(1036, new DataSet());
        
        DataSet result = te.getResult();
        
        if(result == null) return;
        
        // comma separated list of the customs offices the user may work at
        String usrAuthorizedCuos = result.de("User authorized customs offices").getString("").trim();
        
        // An empty list ends the check without an error, so it means no restriction rather than no
        // access.
        if(usrAuthorizedCuos == null || usrAuthorizedCuos.equals("")) return;
        
        StringTokenizer st = new StringTokenizer(usrAuthorizedCuos, ",");

        while(st.hasMoreTokens()) {
        	
        	String usrAuthorizedCuo = st.nextToken().trim();
        	
        	if(usrAuthorizedCuo.equalsIgnoreCase(d.getString("").trim())){
        		authorized = true;
        		break;
        	}
        }

        if(!authorized) {
        	setError(d, lng("You are not authorized at this customs office"), KernelEventConstants.DATA_VERIFY);
        	return;
        }
     }
    
    public static String lng(String property){
        return IntlObj.createMessage("un.asyacc", property);
    }
}
