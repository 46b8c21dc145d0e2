/*
 * Visual document for credit account entry. Its title is the localized "Credit Account" text from
 * the un.asyacc messages, and it holds one form, VF_creditAccount, added when the forms are
 * initialized.
 */
package un.accounts.creditAccount.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.creditAccount.C_creditAccount;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_creditAccount extends KVisualDocument implements C_creditAccount, Zoomable {
	
	private static final long serialVersionUID = 1L;

	public VD_creditAccount() {
		super();
		setTitle(lng("Credit Account"));
	}

	public void initializeForms() {
		addForm(new VF_creditAccount());
	}

	public static String lng(String property){ 
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
