/*
 * The only form of the cash daybook view: it has a localised name and holds one page,
 * VP_CashDayBook.
 */
package un.accounts.printouts.CashDayBook.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_CashDayBook extends VisualForm{

    private static final long serialVersionUID = 1L;

    public VF_CashDayBook(){

	setName(lng("General"));
    }

    public void initializePages(){

	addPage(new VP_CashDayBook());
    }

    /**
     * Returning false means the tabbed pane is not forced on screen; with a single page there is
     * nothing to switch between.
     */
    public boolean isTabbedPaneAlwaysVisible(){

	return false;
    }

    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
