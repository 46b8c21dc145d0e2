/*
 * Final-action rule that acts only for operation 257. It looks up a daybook by CUO.COD through
 * middle event 2046. When the returned DocumentRead_Item holds a key dataset, it fires a
 * StartOperationEvent for Close Daybook - permanently, passing those keys so the new operation
 * targets the daybook that was found.
 */
package un.accounts.daybook.client.rules;

import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.kernel.core.events.StartOperationEvent;
import so.kernel.core.rules.DocumentRead_Item;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.D_Daybook;

public class R_PermCloseOthDbks
    extends Rule implements C_Daybook
{
    private transient D_Daybook doc;

    public R_PermCloseOthDbks(D_Daybook doc)
    {
        this.doc = doc;
    }

    public void apply(KernelEvent e)
    {
        // The cast requires every event this rule receives to be a PrepareDocumentToSendEvent; any
        // other type throws ClassCastException.
        PrepareDocumentToSendEvent event = (PrepareDocumentToSendEvent)e;

        if (event.getOperation().getID() != 257)
            return;

        DataSet source = new DataSet();
        DataSet cuo = source.seg("CUO");
        cuo.add("COD");

        source.ds("CUO").de("COD").setString(
                doc.ds("CUO").de("COD").getString(""));
        TransactionEvent te = doc.applyMiddleEvent(2046, source);
        DataSet dest = te.getResult();

        // A missing result, item or key set means no close operation is started.
        if (dest == null)
        {
            return;
        }
        DocumentRead_Item item = (DocumentRead_Item)dest.getContent();

        if (item == null)
        {
            return;
        }
        DataSet keys = item.getDataSet();
        
        if (keys != null)
        {
            System.out.println("Start operation event about to be fired");
            String ope = "Close Daybook - permanently";
            doc.fire(new StartOperationEvent(doc, "un.accounts.daybook.D_Daybook", ope, keys));
        }
    }
}
