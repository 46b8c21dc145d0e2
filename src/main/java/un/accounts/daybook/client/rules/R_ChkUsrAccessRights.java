/*
 * Data-verify rule on the CUO.COD field that, during Open Daybook, rejects an office code the
 * current user is not authorized for. It asks the server through middle event 2047 with an empty
 * request and reads a comma-separated list of codes from the result. Each trimmed entry is
 * compared with the trimmed field value, ignoring case, and an error is set on the field when
 * nothing matches.
 */
package un.accounts.daybook.client.rules;

import java.util.StringTokenizer;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.D_Daybook;

public class R_ChkUsrAccessRights
    extends Rule implements C_Daybook
{
    /**
     * Constructor for R_ChkUsrAccessRights.
     *  
     */
    public R_ChkUsrAccessRights()
    {
        super();
    }

    public void apply( KernelEvent e )
    {
        boolean authorized = false;
        DataField d = e.getDataField();
        D_Daybook doc = (D_Daybook)d.getDocument();

        if (doc == null) return;

        // A blank code is left alone; the rule also returns for other operations and for disabled
        // fields.
        if ("".equals(d.getString("").trim())) return; //NOI18N
        
        if (!doc.getOperationClassName().equals("Open Daybook"))
            return;
                
        if (!d.isEnabled())
            return;

        TransactionEvent te = doc.applyMiddleEvent(2047, new DataSet());
        DataSet result = te.getResult();
        
        if (result == null) return;
        
        String usrAuthorizedCuos = result.de("User authorized customs offices").getString("").trim();
            
        // An empty list from the server is treated as no restriction, so no error is set.
        if (usrAuthorizedCuos == null || usrAuthorizedCuos.equals("")) return;
                     
        // For example, a list " A01, b02" and a code "B02" match on the second token after
        // trimming and case-folding.
        StringTokenizer st = new StringTokenizer(usrAuthorizedCuos, ","); //NOI18N
        
        while (st.hasMoreTokens())
        {
            String usrAuthorizedCuo = st.nextToken().trim();
            
            if (usrAuthorizedCuo.equalsIgnoreCase(d.getString("").trim()))
            {
                authorized = true;
                break;
            }
        }
        
        if (!authorized)
            setError(d, lng("You are not authorized at this customs office"), KernelEventConstants.DATA_VERIFY); //NOI18N
        
        return;
    }
    public static String lng(String s)
    {
    	return IntlObj.createMessage("un.asyacc" /* NOI18N */, s);
    }
}
