/*
 * Registers the daybook's client rules on a D_Daybook, each tied to the kernel event at which it
 * runs. Document verification checks the daybook state with the server, and the final-action
 * request may start a permanent close. Operation completion shows the outcome and copies server
 * dates back, and the customs office code field is checked against the user's rights.
 */
package un.accounts.daybook.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.D_Daybook;
import un.accounts.daybook.client.rules.R_ChkAWOpen;
import un.accounts.daybook.client.rules.R_ChkDbkClosed;
import un.accounts.daybook.client.rules.R_ChkUsrAccessRights;
import un.accounts.daybook.client.rules.R_EndOfTransaction;
import un.accounts.daybook.client.rules.R_PermCloseOthDbks;
import un.accounts.daybook.client.rules.VR_Done;

public class DC_Daybook
    extends ClientDocument implements C_Daybook
{
    void initRules( D_Daybook doc )
    {

    }

    void initRules( D_Daybook doc, VD_Daybook vd )
    {
        doc.addRule( new R_ChkAWOpen(doc) ,   KernelEventConstants.DOCUMENT_VERIFY );
        doc.addRule( new R_ChkDbkClosed(doc) , KernelEventConstants.DOCUMENT_VERIFY);
	doc.addRule( new R_PermCloseOthDbks(doc),
			         KernelEventConstants.FINAL_ACTION_REQUESTED);
	// This rule takes the visual document rather than doc and resolves its D_Daybook from it.
	doc.addRule( new R_EndOfTransaction( vd ) , KernelEventConstants.OPERATION_DONE );
	doc.addRule( new VR_Done( doc ), KernelEventConstants.OPERATION_DONE );

	// Users have different authorized customs offices; this rule fetches
	// the current user's list through a middle code event.
	doc.ds("CUO").de("COD").
	addRule( new R_ChkUsrAccessRights() ,   KernelEventConstants.DATA_VERIFY );
    }
}
