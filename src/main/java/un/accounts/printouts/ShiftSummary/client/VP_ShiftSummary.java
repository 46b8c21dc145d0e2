/*
 * Builds the request page for the shift summary: office, date and shift number, the shift's
 * closing date, and two options. initVisualControls puts three labels on the row at y 40 and their
 * fields on the row at y 60. The closing date takes its own label and field rows, and the check
 * boxes come last. initFacets binds the office to CUO.COD, the two dates to DAT and DOC, the shift
 * to SFT, and the boxes to NBR.TYP and NBR.MEA.
 */
package un.accounts.printouts.ShiftSummary.client;

import javax.swing.JCheckBox;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Request page: office, date and shift, the shift's closing date found for them, and the options.
 */
public class VP_ShiftSummary extends AWVisualTemplate implements C_ShiftSummary {
  private static final long serialVersionUID = 1L;

  private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
  private transient ElfField Fdt_Date = elfFieldPool.getElfField();
  private transient ElfField Fld_Shift = elfFieldPool.getElfField();
  private transient ElfField Fdt_ClosingDate = elfFieldPool.getElfField();
  private transient JCheckBox Chk_Type = new JCheckBox(lng("Type of operation"));
  private transient JCheckBox Chk_Means = new JCheckBox(lng("Means of payment"));

  public VP_ShiftSummary() {
    // A height of 170 leaves room for the option row at y 140, which ends at 160.
    super("asyacc", 450, 170);
    initVisualControlsI18n();
  }

  public void initVisualControls() {
    addTitleStripeAndFlag(0, 0, 450, 25, lng("Shift Summary"));
    add(20, 40, 120, 20, lng("Customs Office"));
    add(160, 40, 100, 20, lng("Date"));
    add(280, 40, 60, 20, lng("Shift"));
    // The closing-date label at y 90 pushes its field to y 110 and the options down to y 140,
    // below the row the other summary pages use.
    add(20, 90, 150, 20, lng("Shift Closing Date"));
    add(20, 60, 120, 20, Fld_CuoCod, lng("Customs Office Code"));
    add(160, 60, 100, 20, Fdt_Date, lng("Date"));
    add(280, 60, 60, 20, Fld_Shift, lng("Shift Number"));
    add(20, 110, 100, 20, Fdt_ClosingDate, lng("Shift Closing Date"));
    add(20, 140, 200, 20, Chk_Type, lng("Type of operation"));
    add(240, 140, 200, 20, Chk_Means, lng("Means of payment"));
  }

  public void initFacets() {
    addFacetText(Fld_CuoCod, ds("CUO").de("COD"), "UX5");
    addFacetDate(Fdt_Date, de("DAT"), "Date");
    addFacetText(Fld_Shift, de("SFT"), "N2");
    addFacetDate(Fdt_ClosingDate, de("DOC"), "Date");
    addFacetCheckBox(Chk_Type, ds("NBR").de("TYP"));
    // The options are bound under NBR here, not RPT as on the other summary pages, matching the
    // segments the shift summary document declares.
    addFacetCheckBox(Chk_Means, ds("NBR").de("MEA"));
  }

  public void initRules() {
  }

  private static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
