/*
 * Builds the daybook's general page on a 450 by 100 template, with three captioned fields.
 * initFacets binds those fields to the office code in CUO and to the opening and closing dates in
 * CDB. The shifts do not appear on this page.
 */
package un.accounts.daybook.client;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.daybook.C_Daybook;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * General page: office, opening and closing date of the daybook.
 */
public class VP_Daybook extends AWVisualTemplate implements C_Daybook {
  private static final long serialVersionUID = 1L;

  private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
  private transient ElfField Fdt_OpeningDate = elfFieldPool.getElfField();
  private transient ElfField Fdt_ClosingDate = elfFieldPool.getElfField();

  public VP_Daybook() {
    // A height of 100 leaves room for the title stripe and a single row of fields, which ends at y
    // 80.
    super("asyacc", 450, 100);
    initVisualControlsI18n();
  }

  public void initVisualControls() {
    addTitleStripeAndFlag(0, 0, 450, 25, lng("Daybook"));
    add(20, 40, 120, 20, lng("Customs Office"));
    // Each caption sits at y 40, directly above its field at y 60 with the same x.
    add(160, 40, 100, 20, lng("Opening Date"));
    add(280, 40, 100, 20, lng("Closing Date"));
    add(20, 60, 120, 20, Fld_CuoCod, lng("Customs Office Code"));
    add(160, 60, 100, 20, Fdt_OpeningDate, lng("Daybook Opening Date"));
    add(280, 60, 100, 20, Fdt_ClosingDate, lng("Daybook Closing Date"));
  }

  public void initFacets() {
    // These paths are the ones D_Daybook creates, so the two files must change together.
    addFacetText(Fld_CuoCod, ds("CUO").de("COD"), "UX5");
    addFacetDate(Fdt_OpeningDate, ds("CDB").de("DOO"), "Date");
    addFacetDate(Fdt_ClosingDate, ds("CDB").de("DOC"), "Date");
  }

  public void initRules() {
  }

  private static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
