/*
 * Builds the request page for the monthly report, laid out like the cashier summary page plus a
 * third check box for the budget account. initVisualControls places the title, the office label
 * and field, and the boxes. initFacets binds the field to CUO.COD and the boxes to RPT.TYP,
 * RPT.MEA and RPT.BUD.
 */
package un.accounts.printouts.MonthlyReport.client;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.printouts.MonthlyReport.C_MonthlyReport;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Request page: the office and the report options.
 */
public class VP_MonthlyReport extends AWVisualTemplate implements C_MonthlyReport {
  private static final long serialVersionUID = 1L;

  private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
  private transient JCheckBox Chk_Type = new JCheckBox(lng("Type of operation"));
  private transient JCheckBox Chk_Means = new JCheckBox(lng("Means of payment"));
  private transient JCheckBox Chk_Budget = new JCheckBox(lng("Budget account"));

  public VP_MonthlyReport() {
    // The page is 150 high instead of 120 so the budget box on its own row, from y 120 to 140,
    // stays inside it.
    super("asyacc", 450, 150);
    initVisualControlsI18n();
  }

  public void initVisualControls() {
    addTitleStripeAndFlag(0, 0, 450, 25, lng("Monthly Report"));
    add(20, 40, 120, 20, lng("Customs Office"));
    add(20, 60, 120, 20, Fld_CuoCod, lng("Customs Office Code"));
    add(20, 90, 200, 20, Chk_Type, lng("Type of operation"));
    add(240, 90, 200, 20, Chk_Means, lng("Means of payment"));
    // The budget box starts a third row at x 20 because the row at y 90 is already filled by the
    // two 200-wide boxes.
    add(20, 120, 200, 20, Chk_Budget, lng("Budget account"));
  }

  public void initFacets() {
    addFacetText(Fld_CuoCod, ds("CUO").de("COD"), "UX5");
    addFacetCheckBox(Chk_Type, ds("RPT").de("TYP"));
    addFacetCheckBox(Chk_Means, ds("RPT").de("MEA"));
    addFacetCheckBox(Chk_Budget, ds("RPT").de("BUD"));
  }

  public void initRules() {
  }

  private static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
