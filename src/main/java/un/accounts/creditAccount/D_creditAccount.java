package un.accounts.creditAccount;

import so.i18n.IntlObj;
import so.kernel.core.KDocument;
import so.util.calendar.DateValue;

/**
 * Credit of an account: office, the number and date the server gives, the working date, the
 * account with its holder, the previous balance and the amount credited.
 */
public class D_creditAccount extends KDocument implements C_creditAccount {

	private static final long serialVersionUID = 1L;

	public D_creditAccount() {
		// YEA, SER, NBR and DAT are not typed in; the controller copies the server's values into
		// them after storing.
		seg("IDE").add("COD");
		seg("IDE").add("YEA");
		seg("IDE").add("SER");
		seg("IDE").add("NBR");
		add("DAT");
		// WDE starts as the client's date when the document is created.
		add("WDE").tryToSetContent(DateValue.today());
		seg("CRE").add("COD");
		seg("CRE").add("HOL");
		seg("CRE").add("FLG");
		seg("CRE").add("NAM");
		seg("CRE").add("ADD");
		seg("BAL").add("PRE");
		seg("BAL").add("AMT");
		addFinalAction(257, lng("Store"));
	}

	public static String lng(String property){
		return IntlObj.createMessage("un.asyacc", property);
	}

}
