/*
 * The only form of the cashier summary view: it has a localised name and holds one page,
 * VP_CashierSummary.
 */
package un.accounts.printouts.CashierSummary.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_CashierSummary extends VisualForm{

    private static final long serialVersionUID = 1L;

    public VF_CashierSummary(){

	setName(lng("General"));
    }

    public void initializePages(){

	addPage(new VP_CashierSummary());
    }

    /**
     * As in the cash daybook form, a single page does not need a tabbed pane that is always shown.
     */
    public boolean isTabbedPaneAlwaysVisible(){

	return false;
    }

    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
