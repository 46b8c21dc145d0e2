/*
 * Verify-time rule for the Open Daybook operation that refuses to open when the server finds an
 * open daybook for the document's customs office. It sends CUO.COD in a new request dataset as
 * middle event 2044 and reads the result as a DocumentRead_Item. A non-null key dataset counts as
 * a match, so the rule shows an error dialog and consumes the event.
 */
package un.accounts.daybook.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.kernel.core.rules.DocumentRead_Item;
import so.swing.KOptionPane;

import un.accounts.daybook.C_Daybook;
import un.accounts.daybook.D_Daybook;

public class R_ChkAWOpen extends Rule implements C_Daybook
{
	private transient D_Daybook doc;

	public R_ChkAWOpen( D_Daybook doc )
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
		cuo.add( "COD" );

		source.ds( "CUO" ).de( "COD" ).setString(
				doc.ds( "CUO" ).de( "COD" ).getString( "" ) );

		// With no transaction the rule stops before the server call and leaves the event
		// untouched.
		if ( doc.getTransaction() == null )
		{
			return;
		}

		TransactionEvent te =
			doc.applyMiddleEvent( 2044, source );
		DataSet dest = te.getResult();

		// A missing result, item or key set also lets the event pass, so a failed lookup does not
		// block opening.
		if ( dest == null )
		{
			return;
		}
		DocumentRead_Item item = ( DocumentRead_Item ) dest.getContent();

		if ( item == null )
		{
			return;
		}
		DataSet keys = item.getDataSet();

		if ( keys != null )
		{
			// daybook already open, produce an error
			KOptionPane.showMessageDialog(DesktopMain.sharedInstance()
					, lng("ERROR: Day Book is already open")/*NOI18N*/
					);
			e.consume();
		}
	}
  public static String lng(String s)
		{
	  	return IntlObj.createMessage("un.asyacc" /*NOI18N*/, s);
	  }	
}
