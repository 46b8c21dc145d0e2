package un.accounts.printouts.CashDayBook;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;

/**
 * Cash daybook printout request: office and date, the daybook's closing date that the lookup
 * fills into DOC, and the three options.
 */
public class D_CashDayBook extends KDocument implements C_CashDayBook{

    private static final long serialVersionUID = 1L;

    public D_CashDayBook(){

        seg("CUO").add("COD");
        add("DAT");
        // DOC is filled by the lookup for the office and date, not typed in.
        add("DOC");
        // The three options sit under NBR; each is bound to one check box on the page.
        seg("NBR").add("TYP");
        seg("NBR").add("MEA");
        seg("NBR").add("BUD");
        addFinalAction(257, lng("Print"));
    }

    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
