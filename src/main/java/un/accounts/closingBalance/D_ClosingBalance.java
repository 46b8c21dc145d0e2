package un.accounts.closingBalance;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;

/**
 * Closing balance of an account: the account with its holder and the count of its unpaid
 * declarations.
 */
public class D_ClosingBalance extends KDocument implements C_ClosingBalance {

	private static final long serialVersionUID = 1L;

	public D_ClosingBalance() {
		// The controller's checks are bound to CRE.COD and CRE.HOL.
		seg("CRE").add("COD");
		seg("CRE").add("HOL");
		seg("CRE").add("FLG");
		seg("CRE").add("NAM");
		seg("CRE").add("ADD");
		// The count is nested under IDE, in IDE.TOT.SAD, not under CRE.
		seg("IDE").seg("TOT").add("SAD");
		addFinalAction(258, lng("Closing balance"));
	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	}

}
