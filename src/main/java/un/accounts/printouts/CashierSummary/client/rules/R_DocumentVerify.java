/*
 * Checks the cashier summary before it is accepted: at least one of the two RPT check boxes, type
 * of operation or means of payment, must be ticked.
 */
package un.accounts.printouts.CashierSummary.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.accounts.printouts.CashierSummary.C_CashierSummary;
import un.accounts.printouts.CashierSummary.D_CashierSummary;

public class R_DocumentVerify extends Rule implements C_CashierSummary{

    private transient D_CashierSummary doc;

    public R_DocumentVerify(D_CashierSummary doc){
	this.doc = doc;
    }

    public void apply(KernelEvent e){

        System.out.println("R_DocumentVerify apply");
	// A box left unset counts as false. When both are false, the error is attached to both boxes
	// and the event is consumed.
	if((!doc.ds("RPT").de("TYP").getBoolean(false) &&
           (!doc.ds("RPT").de("MEA").getBoolean(false)))){

	    setError(getList(new MessageDestination[]{
                    doc.ds("RPT").de("TYP"),
                    doc.ds("RPT").de("MEA")

                }), lng("Either type of operation or means of payment must be selected"));


           e.consume();
	}

    }

    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
