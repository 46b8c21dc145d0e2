/*
 * Builds the credit account page on a 450 by 260 template. initVisualControls places captions and
 * input fields, and initFacets binds each field to an element of D_creditAccount with a format
 * string. The fields are taken from the template's pool when the page is created, so both methods
 * work on the same instances.
 */
package un.accounts.creditAccount.client;

import so.i18n.IntlObj;
import so.kernel.client.elf.ElfField;

import un.accounts.creditAccount.C_creditAccount;
import un.adtcommons.client.visual.AWVisualTemplate;

/**
 * Credit page: office, number and dates, the account with its holder, the previous balance and
 * the amount.
 */
public class VP_creditAccount extends AWVisualTemplate implements C_creditAccount {

	private static final long serialVersionUID = 1L;

	/**
	 * The pooled fields are transient, so Java serialization of the page skips them.
	 */
	private transient ElfField Fld_CuoCod = elfFieldPool.getElfField();
	private transient ElfField Fld_Year = elfFieldPool.getElfField();
	private transient ElfField Fld_Serial = elfFieldPool.getElfField();
	private transient ElfField Fld_Number = elfFieldPool.getElfField();
	private transient ElfField Fdt_Date = elfFieldPool.getElfField();
	private transient ElfField Fdt_WorkingDate = elfFieldPool.getElfField();
	private transient ElfField Fld_AccCod = elfFieldPool.getElfField();
	private transient ElfField Fld_Flag = elfFieldPool.getElfField();
	private transient ElfField Fld_Holder = elfFieldPool.getElfField();
	private transient ElfField Fld_Name = elfFieldPool.getElfField();
	private transient ElfField Fld_Address = elfFieldPool.getElfField();
	private transient ElfField Fld_Previous = elfFieldPool.getElfField();
	private transient ElfField Fld_Amount = elfFieldPool.getElfField();

	public VP_creditAccount() {
		// The lowest row starts at y 235 and is 20 high, so it ends at 255, inside the height of
		// 260.
		super("asyacc", 450, 260);
		initVisualControlsI18n();
	}

	public void initVisualControls() {
		// Calls pass x, y, width and height first. Each caption sits 20 pixels above the field it
		// names, as with y 40 over y 60.
		addTitleStripeAndFlag(0, 0, 450, 25, lng("Credit Account"));
		add(20, 40, 120, 20, lng("Customs Office"));
		add(160, 40, 160, 20, lng("Year / Serial / Number"));
		add(330, 40, 100, 20, lng("Date"));
		add(20, 60, 120, 20, Fld_CuoCod, lng("Customs Office Code"));
		add(160, 60, 50, 20, Fld_Year, lng("Year"));
		add(215, 60, 30, 20, Fld_Serial, lng("Serial"));
		add(250, 60, 70, 20, Fld_Number, lng("Number"));
		add(330, 60, 100, 20, Fdt_Date, lng("Date"));
		add(20, 90, 120, 20, lng("Working Date"));
		add(160, 90, 100, 20, Fdt_WorkingDate, lng("Working Date"));
		add(20, 120, 120, 20, lng("Account"));
		add(20, 140, 120, 20, Fld_AccCod, lng("Account Code"));
		// Holder type, holder code and account code share row y 140, left to right.
		add(160, 140, 30, 20, Fld_Flag, lng("Holder Type"));
		add(200, 140, 120, 20, Fld_Holder, lng("Holder Code"));
		add(20, 165, 300, 20, Fld_Name, lng("Holder Name"));
		add(20, 190, 410, 20, Fld_Address, lng("Holder Address"));
		add(20, 215, 150, 20, lng("Previous Balance"));
		add(230, 215, 80, 20, lng("Amount"));
		add(20, 235, 100, 20, Fld_Previous, lng("Previous Balance"));
		add(230, 235, 100, 20, Fld_Amount, lng("Amount"));
	}

	public void initFacets() {
		// Each binding uses the same path the D_creditAccount constructor creates, so renaming an
		// element there means renaming it here too.
		addFacetText(Fld_CuoCod, ds("IDE").de("COD"), "UX5");
		addFacetText(Fld_Year, ds("IDE").de("YEA"), "N4");
		addFacetText(Fld_Serial, ds("IDE").de("SER"), "UX1");
		addFacetText(Fld_Number, ds("IDE").de("NBR"), "N7");
		// The facet method follows the element's kind: addFacetDate for the two dates,
		// addFacetMemo for the address, addFacetNumeric for the balance amounts, and addFacetText
		// for the rest.
		addFacetDate(Fdt_Date, de("DAT"), "Date");
		addFacetDate(Fdt_WorkingDate, de("WDE"), "Date");
		addFacetText(Fld_AccCod, ds("CRE").de("COD"), "UX17");
		addFacetText(Fld_Flag, ds("CRE").de("FLG"), "UX1");
		addFacetText(Fld_Holder, ds("CRE").de("HOL"), "UX17");
		addFacetText(Fld_Name, ds("CRE").de("NAM"), "X35");
		addFacetMemo(Fld_Address, ds("CRE").de("ADD"), "X140");
		addFacetNumeric(Fld_Previous, ds("BAL").de("PRE"), "N15.2");
		addFacetNumeric(Fld_Amount, ds("BAL").de("AMT"), "N15.2");
	}

	/**
	 * This method is left empty; the checks for this document are added in DC_creditAccount.
	 */
	public void initRules() {
	}

	/**
	 * Wraps the caption through IntlObj with the same "un.asyacc" name that every class in these
	 * files uses.
	 */
	private static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	}

}
