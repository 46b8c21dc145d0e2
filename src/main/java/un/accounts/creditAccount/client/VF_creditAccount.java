/*
 * A single form, named by the localized "General" text, that holds one VP_creditAccount page and
 * reports that its tab pane need not always be shown.
 */
package un.accounts.creditAccount.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_creditAccount extends VisualForm  {

	private static final long serialVersionUID = 1L;

	public VF_creditAccount() {
		super();
		setName(lng("General"));
	}

	public void initializePages() {
		addPage(new VP_creditAccount());
	}
	
   public boolean isTabbedPaneAlwaysVisible() {
       return false;
   }

	public static String lng(String property){ 
		return IntlObj.createMessage("un.asyacc", property);
	} 

}
