/*
 * Builds the cash daybook request page on a 450 by 200 template. It holds three fields for office,
 * date and closing date, plus three check boxes. initFacets binds each of these to an element of
 * D_CashDayBook. The check boxes are created with their captions when the page object is built,
 * outside the field pool, so the same instances are placed and then bound.
 */
package un.accounts.printouts.CashDayBook.client;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.printouts.CashDayBook.C_CashDayBook;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Request page: office and date, the daybook's closing date found for them, and the options.
 */
public class VP_CashDayBook extends AWVisualTemplate implements C_CashDayBook{

    private static final long serialVersionUID = 1L;

    private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
    private transient ElfField Fdt_Date = elfFieldPool.getElfField();
    private transient ElfField Fdt_ClosingDate = elfFieldPool.getElfField();
    /**
     * lng is static, which lets these field initialisers translate the captions before the
     * constructor body runs.
     */
    private transient JCheckBox Chk_Type = new JCheckBox(lng("Type of operation"));
    private transient JCheckBox Chk_Means = new JCheckBox(lng("Means of payment"));
    private transient JCheckBox Chk_Budget = new JCheckBox(lng("Budget account"));

    public VP_CashDayBook(){

        super("asyacc",450,200);
        initVisualControlsI18n();
    }

    public void initVisualControls(){

        addTitleStripeAndFlag(0,0,450,25,lng("Cash Daybook"));
        add(20,40,120,20,lng("Customs Office"));
        add(160,40,100,20,lng("Date"));
        // This caption is 170 pixels wide, longer than the 100-pixel field beneath it.
        add(280,40,170,20,lng("Daybook Closing Date"));
        add(20,60,120,20,Fld_CuoCod,lng("Customs Office Code"));
        add(160,60,100,20,Fdt_Date,lng("Date"));
        add(280,60,100,20,Fdt_ClosingDate,lng("Daybook Closing Date"));
        // Two check boxes share the row at y 110; the third sits alone on the left at y 140.
        add(20,110,200,20,Chk_Type,lng("Type of operation"));
        add(240,110,200,20,Chk_Means,lng("Means of payment"));
        add(20,140,200,20,Chk_Budget,lng("Budget account"));
    }

    public void initFacets(){

        addFacetText(Fld_CuoCod,ds("CUO").de("COD"),"UX5");
        addFacetDate(Fdt_Date,de("DAT"),"Date");
        // The closing date is bound to DOC, the element D_CashDayBook sets aside for the date the
        // lookup fills in.
        addFacetDate(Fdt_ClosingDate,de("DOC"),"Date");
        // Each check box is bound to one element of NBR: TYP, then MEA, then BUD, in the order of
        // the captions.
        addFacetCheckBox(Chk_Type,ds("NBR").de("TYP"));
        addFacetCheckBox(Chk_Means,ds("NBR").de("MEA"));
        addFacetCheckBox(Chk_Budget,ds("NBR").de("BUD"));
    }

    /**
     * This page adds no rules of its own.
     */
    public void initRules(){
    }

    private static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
