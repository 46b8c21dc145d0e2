/*
 * Looks up the cash daybook for the entered date and office code. Both values are copied into a
 * new request DataSet, which is sent to the server only when both are set. The date returned as
 * DOC is stored in the document's DOC field; if nothing comes back, both input fields are flagged.
 */
package un.accounts.printouts.CashDayBook.client.rules;

import java.util.Date;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.accounts.printouts.CashDayBook.D_CashDayBook;

public class R_GetDate extends Rule implements C_CashDayBook{

    
    private D_CashDayBook dayBook;

    public R_GetDate(D_CashDayBook dayBook) {
        this.dayBook=dayBook;

    }

    
    protected void apply(KernelEvent e) {

        DataSet result = null;
        

        DataSet source= new DataSet();

        source.add("DAT");
        // In the request the office code, read from CUO.COD, travels under the plain key CUO.
        source.de("DAT").tryToSetContent(dayBook.de("DAT").getContent()) ;

        source.add("CUO");
        source.de("CUO").tryToSetContent(dayBook.ds("CUO").de("COD").getContent()) ;

        
        // If either field is still empty, the rule does nothing, so filling just one of the two
        // fields raises no error.
        if(dayBook.de("DAT").getContent() != null)
            if(dayBook.ds("CUO").de("COD").getContent() != null){

                // look up the cash daybook for this date and office
                TransactionEvent te = dayBook.applyMiddleEvent(1128,source);
                result = te.getResult();

                 // A null result, or a result without a DOC field, takes the error branch. A DOC
                 // value is cast to Date, so any other type there would fail the cast.
                 if (result != null && result.de("DOC")!=null){

                    Date doo = (Date)result.de("DOC").getContent();
                    dayBook.de("DOC").tryToSetContent(doo);


                }
                else{
                    setError(getList(new MessageDestination[]{

                        dayBook.de("DAT"),
                        dayBook.ds("CUO").de("COD")

                }), lng("No cash daybook found for this date at this custom office"), e);
            }
        }

        
    }


    public static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
  }

}
