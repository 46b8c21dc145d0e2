/*
 * Shift form of numbered pages over the ITM dataset, titled with the localized Shifts text.
 * getVisualPage ignores the number and returns a new VP_Shift, so every shift page shares one
 * layout.
 */
package un.accounts.daybook.client;

import so.i18n.IntlObj;
import so.kernel.client.KVisualFormWithNumberedPages;
import so.kernel.client.KVisualPage;

import un.accounts.daybook.C_Daybook;

public class VF_Shift extends KVisualFormWithNumberedPages
implements C_Daybook
{
	private static final long serialVersionUID = 1L;
	public VF_Shift() {
		super(lng("Shifts"), "ITM", 2034, 2035,
		false);
		}

  public KVisualPage getVisualPage(int pageNumber)
  { return new VP_Shift(); }

public static String lng(String s) 
{
	return IntlObj.createMessage("un.asyacc" /*NOI18N*/, s);
}
  
}
