/*
 * Operation-done rule that copies dates set by the server back into the client daybook for final
 * actions 257, 258 and 262. It reads the server event's RES dataset. Depending on the action ID,
 * it copies the daybook's opening or closing date and the dates and times of the affected shifts
 * in the ITM numbered sub-dataset. It uses at(1) for the first shift and at(countDocuments()) for
 * the last. Every other action ID changes nothing.
 */
package un.accounts.daybook.client.rules;

import java.util.Date;

import so.kernel.core.DataSet;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.OperationDoneEvent;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.DS_Shift;
import un.accounts.daybook.D_Daybook;

public class VR_Done extends Rule implements C_Daybook
{
    private transient D_Daybook doc;

    public VR_Done( D_Daybook doc )
    {
        super();
        this.doc = doc;
    }

    public void apply( KernelEvent e )
    {
        OperationDoneEvent event = ( OperationDoneEvent ) e;

        DataSet set = event.getServerEvent().getDataSet();
        // Both the client document and RES must carry CDB and ITM, since each branch reads them
        // without null checks.
        DataSet result = set.ds( "RES" );

        // Action 257 copies the daybook opening date and the first shift's opening date and time.
        if ( event.getFinalAction().getID() == 257 )
        {
            doc.ds( "CDB" ).de( "DOO" ).tryToSetContent(
                    ( Date ) result.ds( "CDB" ).de( "DOO" ).getContent() );
            DS_Shift shift1 = ( DS_Shift ) ( ( KNumberedSubDataSet ) doc.ds( "ITM" ) ).at( 1 );
            DS_Shift res_shift1 = ( DS_Shift ) ( ( KNumberedSubDataSet ) result.ds( "ITM" ) ).at( 1 );
            shift1.ds( "SDB" ).de( "DOO" ).tryToSetContent(
                    ( Date ) res_shift1.ds( "SDB" ).de( "DOO" ).getContent() );
            shift1.ds( "SDB" ).de( "TOO" ).tryToSetContent(
                    ( Date ) res_shift1.ds( "SDB" ).de( "TOO" ).getContent() );
        }
        else if (event.getFinalAction().getID() == 258 )
        {
            // Action 258 copies the daybook closing date and the last shift's closing date and
            // time.
            doc.ds( "CDB" ).de( "DOC" ).tryToSetContent(
                    ( Date ) result.ds( "CDB" ).de( "DOC" ).getContent() );
            KNumberedSubDataSet shift_sds = ( KNumberedSubDataSet ) doc.ds( "ITM" );
            DS_Shift shift_last = ( DS_Shift ) ( ( KNumberedSubDataSet ) doc.ds( "ITM" ) ).at(shift_sds.countDocuments());
            // The server list is indexed with the client's shift count, so both lists must have
            // the same length for the same shift to be read.
            DS_Shift res_shift_last = ( DS_Shift ) ( ( KNumberedSubDataSet ) result.ds( "ITM" ) ).at(shift_sds.countDocuments());
            shift_last.ds( "SDB" ).de( "DOC" ).tryToSetContent(
                    ( Date ) res_shift_last.ds( "SDB" ).de( "DOC" ).getContent() );
            shift_last.ds( "SDB" ).de( "TOC" ).tryToSetContent(
                    ( Date ) res_shift_last.ds( "SDB" ).de( "TOC" ).getContent() );
        }
        else if ( event.getFinalAction().getID() == 262 )
        {
            // Action 262 gives the second-to-last shift its closing date and time and the last
            // shift its opening date and time; with 3 shifts, at(2) is closed and at(3) is opened.
            KNumberedSubDataSet shift_sds = ( KNumberedSubDataSet ) doc.ds( "ITM" );
            DS_Shift shift_pen = ( DS_Shift ) ( ( KNumberedSubDataSet ) doc.ds( "ITM" ) ).at(shift_sds.countDocuments()-1);
            DS_Shift res_shift_pen = ( DS_Shift ) ( ( KNumberedSubDataSet ) result.ds( "ITM" ) ).at(shift_sds.countDocuments()-1);
            shift_pen.ds( "SDB" ).de( "DOC" ).tryToSetContent(
                    ( Date ) res_shift_pen.ds( "SDB" ).de( "DOC" ).getContent() );
            shift_pen.ds( "SDB" ).de( "TOC" ).tryToSetContent(
                    ( Date ) res_shift_pen.ds( "SDB" ).de( "TOC" ).getContent() );
            DS_Shift shift_last = ( DS_Shift ) ( ( KNumberedSubDataSet ) doc.ds( "ITM" ) ).at(shift_sds.countDocuments());
            DS_Shift res_shift_last = ( DS_Shift ) ( ( KNumberedSubDataSet ) result.ds( "ITM" ) ).at(shift_sds.countDocuments());
            shift_last.ds( "SDB" ).de( "DOO" ).tryToSetContent(
                    ( Date ) res_shift_last.ds( "SDB" ).de( "DOO" ).getContent() );
            shift_last.ds( "SDB" ).de( "TOO" ).tryToSetContent(
                    ( Date ) res_shift_last.ds( "SDB" ).de( "TOO" ).getContent() );

        }

    }
}
