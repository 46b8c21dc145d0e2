/*
 * Visual document for the cashier summary: it is titled with a localised key and holds the single
 * form VF_CashierSummary.
 */
package un.accounts.printouts.CashierSummary.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.printouts.CashierSummary.C_CashierSummary;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_CashierSummary extends KVisualDocument implements C_CashierSummary, Zoomable{

    private static final long serialVersionUID = 1L;

    public VD_CashierSummary(){

	setTitle(lng("Simple Document"));
    }

    public void initializeForms(){

	addForm(new VF_CashierSummary());
    }

    /**
     * Same "un.asyacc" message lookup as the other lng helpers in these classes.
     */
    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
