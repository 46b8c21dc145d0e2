/*
 * Declares the data of a cashier summary request: the office code under CUO, the two options TYP
 * and MEA under RPT, and one final action labelled Print registered under code 257.
 */
package un.accounts.printouts.CashierSummary;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;

/**
 * Cashier summary request: the office and the two report options.
 */
public class D_CashierSummary extends KDocument implements C_CashierSummary{

    private static final long serialVersionUID = 1L;

    public D_CashierSummary(){

        seg("CUO").add("COD");
        seg("RPT").add("TYP");
        seg("RPT").add("MEA");
        addFinalAction(257, lng("Print"));
    }

    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
