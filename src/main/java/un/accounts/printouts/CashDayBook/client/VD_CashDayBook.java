/*
 * Visual document for the cash daybook: it sets a localised title and holds the single form
 * VF_CashDayBook.
 */
package un.accounts.printouts.CashDayBook.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_CashDayBook extends KVisualDocument implements C_CashDayBook, Zoomable{

    private static final long serialVersionUID = 1L;

    public VD_CashDayBook(){

	setTitle(lng("Simple Document"));
    }

    public void initializeForms(){

	addForm(new VF_CashDayBook());
    }

    /**
     * Resolves a message key through IntlObj under "un.asyacc"; the visual and rule classes each
     * repeat this helper.
     */
    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
