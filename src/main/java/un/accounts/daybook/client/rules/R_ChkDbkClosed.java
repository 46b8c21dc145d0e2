/*
 * Verify-time rule for Open Daybook that rejects a daybook which already exists for the same
 * customs office and opening date. It copies CUO.COD and CDB.DOO into a new request dataset and
 * sends it as middle event 2048. When the result's Err_flg equals "1", it puts a DATA_VERIFY error
 * on CUO.COD.
 */
package un.accounts.daybook.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.D_Daybook;

public class R_ChkDbkClosed extends Rule implements C_Daybook
{
	private transient D_Daybook doc;

	public R_ChkDbkClosed( D_Daybook doc )
	{
		this.doc = doc;
	}

	public void apply( KernelEvent e )
	{
		if ( !doc.getOperationClassName().equals( "Open Daybook" ) )
		{
			return;
		}

		DataSet source = new DataSet();
		DataSet cuo = source.seg( "CUO" );
		DataSet cdb = source.seg( "CDB" );

		cuo.add( "COD" );
		cdb.add( "DOO" );

		source.ds( "CUO" ).de( "COD" ).setString(
				doc.ds( "CUO" ).de( "COD" ).getString( "" ) );

		// The opening date is copied as content rather than as a string, keeping its type.
		source.ds( "CDB" ).de( "DOO" ).tryToSetContent(
				doc.ds( "CDB" ).de( "DOO" ).getContent() );

		// Ask the server whether this daybook already exists
		TransactionEvent te =
			doc.applyMiddleEvent( 2048, source );
		DataSet dest = te.getResult();

		// A null result, or any Err_flg other than the string "1", lets the open proceed.
		if ( dest == null )
		{
			return;
		}
		if ( "1".equals( dest.de( "Err_flg" ).getContent() ) ) //NOI18N
		{
			setError( doc.ds( "CUO" ).de( "COD" ) ,lng("ERROR: Day Book already exists"), //NOI18N
					KernelEventConstants.DATA_VERIFY );
		}
	}
    public static String lng(String s)
    {
    	return IntlObj.createMessage("un.asyacc"/*NOI18N*/, s);
    }    
}
