/*
 * Builds the credit declarations entry page on a 900 by 600 template and binds it to
 * D_creditDeclIn. The declaration grid comes from four arrays of paths, formats, x positions and
 * widths, all indexed by column. Two field matrices are indexed by row and then by column.
 * initVisualControls places the cells of these matrices, and initFacets binds the same cells to
 * slots 1 to 10 of SAD and 1 to 5 of MOP. Those row counts are written out in both methods and
 * match the sizes the document gives the two lists.
 */
package un.accounts.creditDeclIn.client;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.KNumberedSubDataSet;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Entry page: office and stored key, account and holder, one row per declaration slot and one per
 * means of payment.
 */
public class VP_creditDeclIn extends AWVisualTemplate implements C_creditDeclIn {
  private static final long serialVersionUID = 1L;

  /**
   * These are the grid columns in display order. Each path is resolved inside one DS_creditDecl
   * slot, and index j also picks the format, x position, width and caption of column j.
   */
  private static final String[] SAD_PATHS = {"CUO.COD", "ASS.YEA", "ASS.SER", "ASS.NBR", "ASS.DAT", "AMT", "MOD",
    "DEC.COD", "DEC.YEA", "DEC.REF"};
  /**
   * Two values switch the facet kind in addFacet: "Date" gives a date facet and "NMU" a numeric
   * one. Every other value is passed on as a text format.
   */
  private static final String[] SAD_FORMATS = {"UX5", "N4", "UN1", "N7", "Date", "NMU", "UX4", "UX17", "N4", "UX11"};
  /**
   * Column j runs from SAD_X[j] to SAD_X[j] + SAD_W[j]. For example, the last column runs from 780
   * to 880, inside the border drawn from x 10 to 890.
   */
  private static final int[] SAD_X = {20, 100, 160, 210, 300, 420, 520, 590, 720, 780};
  private static final int[] SAD_W = {70, 50, 40, 80, 110, 90, 60, 120, 50, 100};

  private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
  private transient ElfField Fld_Yea = elfFieldPool.getElfField();
  private transient ElfField Fld_Ser = elfFieldPool.getElfField();
  private transient ElfField Fld_Nbr = elfFieldPool.getElfField();
  private transient ElfField Fdt_Date = elfFieldPool.getElfField();
  private transient ElfField Fdt_WorkDate = elfFieldPool.getElfField();
  private transient ElfField Fld_Fingerprint = elfFieldPool.getElfField();
  private transient ElfField Fld_CreCod = elfFieldPool.getElfField();
  private transient ElfField Fld_HolFlg = elfFieldPool.getElfField();
  private transient ElfField Fld_HolCod = elfFieldPool.getElfField();
  private transient ElfField Fld_HolName = elfFieldPool.getElfField();
  private transient ElfField Ftx_HolAdd = elfFieldPool.getElfField();
  /**
   * Cell Fld_Sad[i][j] is row i, which is slot i + 1, in column j. The column count follows
   * SAD_PATHS, so SAD_FORMATS, SAD_X, SAD_W and sadLabels need an entry at every index of
   * SAD_PATHS, or the loops go past their ends.
   */
  private transient ElfField[][] Fld_Sad = fields(10, SAD_PATHS.length);
  /**
   * Each of the five rows holds column 0 for the code and column 1 for the amount.
   */
  private transient ElfField[][] Fld_Mop = fields(5, 2);

  public VP_creditDeclIn() {
    super("asyacc", 900, 600);
    initVisualControlsI18n();
  }

  /**
   * Takes rows × columns fields from the pool, filling the matrix one row at a time.
   */
  private ElfField[][] fields(int rows, int columns) {
    ElfField[][] out = new ElfField[rows][columns];
    for (int i = 0; i < rows; i++)
      for (int j = 0; j < columns; j++)
        out[i][j] = elfFieldPool.getElfField();
    return out;
  }

  public void initVisualControls() {
    addTitleStripeAndFlag(0, 0, 900, 25, lng("Credit Declarations In"));
    add(20, 40, 95, 20, lng("Customs Office"));
    add(120, 40, 180, 20, lng("Identification"));
    add(320, 40, 100, 20, lng("Date"));
    add(440, 40, 100, 20, lng("Working Date"));
    add(560, 40, 200, 20, lng("Workstation"));
    add(20, 90, 150, 20, lng("Account Reference"));
    add(190, 90, 40, 20, lng("Type"));
    add(240, 90, 150, 20, lng("Account Holder"));
    add(410, 90, 200, 20, lng("Name and Address"));
    add(20, 60, 80, 20, Fld_CuoCod, lng("Customs Office Code"));
    add(120, 60, 50, 20, Fld_Yea, lng("Year"));
    add(180, 60, 30, 20, Fld_Ser, lng("Serial"));
    add(220, 60, 80, 20, Fld_Nbr, lng("Number"));
    add(320, 60, 100, 20, Fdt_Date, lng("Date"));
    add(440, 60, 100, 20, Fdt_WorkDate, lng("Working Date"));
    add(560, 60, 320, 20, Fld_Fingerprint, lng("Workstation Fingerprint"));
    add(20, 110, 150, 20, Fld_CreCod, lng("Account Reference"));
    add(190, 110, 30, 20, Fld_HolFlg, lng("Account Holder Type"));
    add(240, 110, 150, 20, Fld_HolCod, lng("Account Holder Code"));
    add(410, 110, 470, 20, Fld_HolName, lng("Holder Name"));
    add(410, 135, 470, 20, Ftx_HolAdd, lng("Holder Address"));
    addTitledBorder(10, 165, 880, 270, lng("Declarations"));
    // The captions run parallel to SAD_PATHS, so the caption at index j names column j.
    String[] sadLabels = {lng("Office"), lng("Year"), lng("Serial"), lng("Number"), lng("Assessment Date"), lng("Amount"),
      lng("Model"), lng("Declarant"), lng("Year"), lng("Reference")};
    for (int j = 0; j < SAD_PATHS.length; j++) {
      add(SAD_X[j], 185, SAD_W[j], 20, sadLabels[j]);
      for (int i = 0; i < 10; i++)
        add(SAD_X[j], 205 + 22 * i, SAD_W[j], 20, Fld_Sad[i][j], sadLabels[j]);
    }
    addTitledBorder(10, 445, 880, 150, lng("Means of Payment"));
    add(20, 465, 150, 20, lng("Means of Payment"));
    add(190, 465, 150, 20, lng("Amount"));
    for (int i = 0; i < 5; i++) {
      // Means-of-payment rows use the same 22-pixel step from 485. The fifth row sits at 573 and
      // ends at 593, inside the border that ends at 595.
      add(20, 485 + 22 * i, 150, 20, Fld_Mop[i][0], lng("Means of Payment"));
      add(190, 485 + 22 * i, 150, 20, Fld_Mop[i][1], lng("Amount"));
    }
  }

  public void initFacets() {
    addFacetText(Fld_CuoCod, ds("IDE").de("COD"), "UX5");
    addFacetText(Fld_Yea, ds("IDE").de("YEA"), "N4");
    addFacetText(Fld_Ser, ds("IDE").de("SER"), "UN1");
    addFacetText(Fld_Nbr, ds("IDE").de("NBR"), "N7");
    addFacetDate(Fdt_Date, de("DAT"), "Date");
    addFacetDate(Fdt_WorkDate, de("WDE"), "Date");
    addFacetText(Fld_Fingerprint, de("HWF"), "AX64");
    addFacetText(Fld_CreCod, ds("CRE").de("COD"), "AccHolCod");
    addFacetText(Fld_HolFlg, ds("CRE").de("FLG"), "U1");
    addFacetText(Fld_HolCod, ds("CRE").de("HOL"), "UX17");
    addFacetText(Fld_HolName, ds("CRE").de("NAM"), "CmpNam");
    addFacetMemo(Ftx_HolAdd, ds("CRE").de("ADD"), "CmpFulAdr");
    KNumberedSubDataSet sad = (KNumberedSubDataSet) ds("SAD");
    for (int i = 0; i < 10; i++)
      for (int j = 0; j < SAD_PATHS.length; j++)
        addFacet(Fld_Sad[i][j], sad.at(i + 1).path(SAD_PATHS[j], false), SAD_FORMATS[j]);
    KNumberedSubDataSet mop = (KNumberedSubDataSet) ds("MOP");
    for (int i = 0; i < 5; i++) {
      addFacetText(Fld_Mop[i][0], mop.at(i + 1).de("COD"), "UX3");
      // Here the code and amount formats are written out directly, not drawn from arrays.
      addFacetNumeric(Fld_Mop[i][1], mop.at(i + 1).de("AMT"), "NMU");
    }
  }

  /**
   * Picks the facet from the format string alone. For example, column 4 (ASS.DAT, "Date") goes to
   * addFacetDate, column 5 (AMT, "NMU") goes to addFacetNumeric, and column 0 ("UX5") goes to
   * addFacetText.
   */
  private void addFacet(ElfField c, DataField f, String format) {
    if (format.equals("Date"))
      addFacetDate(c, f, format);
    else if (format.equals("NMU"))
      addFacetNumeric(c, f, format);
    else
      addFacetText(c, f, format);
  }

  public void initRules() {
  }

  private static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
