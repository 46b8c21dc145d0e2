/*
 * Checks the whole cash daybook document before it is accepted. At least one of the three NBR
 * check boxes must be ticked. When the budget account box is ticked, the DOC value that R_GetDate
 * copies from the server must also be present.
 */
package un.accounts.printouts.CashDayBook.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.accounts.printouts.CashDayBook.D_CashDayBook;

public class R_DocumentVerify extends Rule implements C_CashDayBook{

    private transient D_CashDayBook doc;

    public R_DocumentVerify(D_CashDayBook doc){
	this.doc = doc;
    }

    public void apply(KernelEvent e){

        System.out.println("R_DocumentVerify apply");
	// A box left unset counts as false. The error is attached to all three boxes so that each one
	// is marked.
	if((!doc.ds("NBR").de("TYP").getBoolean(false) &&
           (!doc.ds("NBR").de("MEA").getBoolean(false)) &&
           (!doc.ds("NBR").de("BUD").getBoolean(false)))){

	    setError(getList(new MessageDestination[]{
                    doc.ds("NBR").de("TYP"),
                    doc.ds("NBR").de("MEA"),
                    doc.ds("NBR").de("BUD")


                }), lng("Either type of operation or means of payment or budget account must be selected"));


           e.consume();
	}

        // This check can fire only when BUD is true, so it never fires together with the one
        // above. Its error points at the date and office fields because their lookup is what fills
        // DOC.
        if ((doc.ds("NBR").de("BUD").getBoolean(false)) &&
                (doc.de("DOC").getContent() == null)){

            setError(getList(new MessageDestination[]{
                    doc.de("DAT"),
                    doc.ds("CUO").de("COD")
                }), lng("No closed cash daybook found for this date at this custom office"));


            e.consume();

        }

    }

    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
