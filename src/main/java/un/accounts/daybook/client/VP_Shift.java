/*
 * Page showing one shift's status and its opening and closing dates and times on a 450 by 240
 * panel. initVisualControls places the labels and the pooled ElfFields and keeps the box's titled
 * border. initFacets then binds each field to an SDB element with a display format and writes the
 * RNK value into that border's title. initFacets therefore needs initVisualControls to have run
 * first, because Fld_Shift_Nbr stays null until then.
 */
package un.accounts.daybook.client;

import java.text.MessageFormat;

import javax.swing.border.TitledBorder;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.daybook.C_Daybook;
import un.adtcommons.client.visual.AWVisualTemplate;

public class VP_Shift
    extends AWVisualTemplate implements C_Daybook
{
	private static final long serialVersionUID = 1L;
	        
        private transient ElfField
		Fld_Shift_Status = elfFieldPool.getElfField(),
		/* Shift_Nbr : not accessible by user */
		Fld_Shift_Opening_Date = elfFieldPool.getElfField(),
		Fld_Shift_Closing_Date = elfFieldPool.getElfField(),
		Fld_Shift_Opening_Time = elfFieldPool.getElfField(),
		Fld_Shift_Closing_Time = elfFieldPool.getElfField();
			
	/**
	 * Holds the box's TitledBorder, not an input field; the shift number appears only in its
	 * title.
	 */
	private transient TitledBorder Fld_Shift_Nbr = null;		
        
    public VP_Shift()
    {
        super( "asyacc", 450, 240 );
        initVisualControlsI18n();
    }

    public void initVisualControls()
    {
    	// Title bar :
        addTitleStripeAndFlag(0,0,450,25, lng("Shift Management"));
        // Box :
        Fld_Shift_Nbr =
            (TitledBorder)getTitledBorder( 10,60,440,180, lng("Shift Number {0}")).getBorder();
      	// Labels :   
        add( 20, 90, 110, 20, lng("Status"));
        add( 20,140, 110, 20, lng("Opening Date"));
        add( 20,190, 110, 20, lng("Closing Date"));
        add(160,140, 110, 20, lng("Time") );
        add(160,190, 110, 20, lng("Time") );

        // Values :	
        add( 20,110, 110, 20, Fld_Shift_Status     , lng("Status of the Shift") );
        add( 20,160, 110, 20, Fld_Shift_Opening_Date  , lng("Date of Opening Shift") );
        add( 20,210, 110, 20, Fld_Shift_Closing_Date  , lng("Date of Closing Shift") );
        add(160,160, 110, 20, Fld_Shift_Opening_Time  , lng("Time of Opening Shift") );
        add(160,210, 110, 20, Fld_Shift_Closing_Time  , lng("Time of Closing Shift") );	
    }

    public void initFacets()
    {
    	// MessageFormat fills the {0} placeholder, so an RNK content of 3 yields the title Shift
    	// Number 3 in the English text.
    	Fld_Shift_Nbr.setTitle(MessageFormat.format(lng("Shift Number {0}"),de("RNK").getContent()));
    	
    	addFacetText ( Fld_Shift_Status   , ds("SDB").de("STA"), "AN17" );
	    addFacetDate( Fld_Shift_Opening_Date  , ds("SDB").de("DOO"), "Date" );         
    	// Opening and closing times go through addFacetDate with the Time format, so they are
    	// date-typed elements shown as times.
    	addFacetDate( Fld_Shift_Opening_Time  , ds("SDB").de("TOO"), "Time" );      
		addFacetDate( Fld_Shift_Closing_Date  , ds("SDB").de("DOC"), "Date" ); 
		addFacetDate( Fld_Shift_Closing_Time  , ds("SDB").de("TOC"), "Time" );         
    }

    public void initRules()
    {
    }
    
    private static String lng(String s) 
	{
		return IntlObj.createMessage("un.asyacc" /*NOI18N*/, s);
	}
}
