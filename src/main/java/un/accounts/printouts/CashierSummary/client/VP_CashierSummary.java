/*
 * Builds the request page for the cashier summary and binds its controls to the document's fields.
 * The constructor sizes the page at 450 by 120. initVisualControls places the title stripe, the
 * office label and field, and the two check boxes. initFacets ties the field to CUO.COD and the
 * boxes to RPT.TYP and RPT.MEA. No rules are added.
 */
package un.accounts.printouts.CashierSummary.client;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.printouts.CashierSummary.C_CashierSummary;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Request page: the office and the report options.
 */
public class VP_CashierSummary extends AWVisualTemplate implements C_CashierSummary{

    private static final long serialVersionUID = 1L;

    private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
    private transient JCheckBox Chk_Type = new JCheckBox(lng("Type of operation"));
    private transient JCheckBox Chk_Means = new JCheckBox(lng("Means of payment"));

    public VP_CashierSummary(){

        super("asyacc",450,120);
        initVisualControlsI18n();
    }

    public void initVisualControls(){

        addTitleStripeAndFlag(0,0,450,25,lng("Cashier Summary"));
        add(20,40,120,20,lng("Customs Office"));
        add(20,60,120,20,Fld_CuoCod,lng("Customs Office Code"));
        // Both options share the row at y 90. The second starts at x 240, so each 200-wide box
        // fits: 20 to 220 and 240 to 440, inside the 450-wide page.
        add(20,90,200,20,Chk_Type,lng("Type of operation"));
        add(240,90,200,20,Chk_Means,lng("Means of payment"));
    }

    public void initFacets(){

        addFacetText(Fld_CuoCod,ds("CUO").de("COD"),"UX5");
        addFacetCheckBox(Chk_Type,ds("RPT").de("TYP"));
        addFacetCheckBox(Chk_Means,ds("RPT").de("MEA"));
    }

    public void initRules(){
    }

    private static String lng(String property){

	return IntlObj.createMessage("un.asyacc",property);
    }
}
