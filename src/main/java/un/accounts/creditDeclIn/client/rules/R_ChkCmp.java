package un.accounts.creditDeclIn.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.D_creditDeclIn;

/**
 * Rule that fills in the company's name and address for an account
 * held by a company.
 * The rule sets an error on the account code if the company
 * code is not valid
 *
 */
public class R_ChkCmp extends Rule implements C_creditDeclIn {
  private D_creditDeclIn creditDeclIn;
  /**
   * Constructor for the rule.
   * @param creditDeclIn creditDeclIn document
   */
  public R_ChkCmp(D_creditDeclIn creditDeclIn) {
    this.creditDeclIn = creditDeclIn;
  }

  /**
   * Method applies the rule
   * @param e KernelEvent
   */
  protected void apply(KernelEvent e) {
    System.out.println("R_ChkCmp perform function ");
    // Only accounts whose FLG is "C" are handled here; R_ChkDec covers "D".
    if (!creditDeclIn.ds("CRE").de("FLG").getString("").trim().
        equals("C"))
      return; //account holder must be a company

    DataField d = e.getDataField();

    //the code for a company must be filled in and be something meaningful
    if (d.getContent() == null
        || d.getContentString().trim().equals(""))
    {
      // A blank company code clears the name and address shown, and raises no error.
      creditDeclIn.ds("CRE").de("NAM").setString("");
      creditDeclIn.ds("CRE").de("ADD").setString("");
      return;
    }

    //get datasource for server side
    System.out.println("In R_ChkCmp getting data source... ");
    DataSet source = new DataSet();
    source.add("COD");
    // Server event 1026 receives the company code and the working date WDE.
    source.de("COD").tryToSetContent(d.getContent());
    source.add("DAT");
    source.de("DAT").tryToSetContent(
        creditDeclIn.de("WDE").getContent());
    System.out.println("R_ChkCmp apply source: "+source);
    System.out.println(source.de("COD").getString(""));

    TransactionEvent te = creditDeclIn.applyMiddleEvent(
        1026, source);

    if (te.getException() == null && te.getResult() != null) {
      //account segment to write the company data to
      DataSet cre = creditDeclIn.ds("CRE");
      // A result missing NAM or ADD means the code is unknown, so the error is set on the account
      // code, not on the triggering field.
      if (te.getResult().de("NAM")==null||
          te.getResult().de("ADD") == null) {
	setError(cre.de("COD"),
			lng("Company code incorrect"),
			KernelEventConstants.DATA_VERIFY);
        cre.de("NAM").tryToSetContent("");
        cre.de("ADD").tryToSetContent("");
      }
      else {
	DataSet result=te.getResult();
        cre.de("NAM").tryToSetContent(result.de("NAM").getString(""));
	    // Fetched values are marked original and locked, so the user cannot edit data the server
	    // supplies.
	    cre.de("NAM").changeOriginalContent();
	    cre.de("NAM").setEnabled(false);
        cre.de("ADD").tryToSetContent(result.de("ADD").getString(""));
	    cre.de("ADD").changeOriginalContent();
	    cre.de("ADD").setEnabled(false);
      }
    }
    else {
      // Reached when the server threw or returned no result.
      setError(d,
	"System error: Server exception in rule un.accounts.creditDeclIn.client.rules.R_ChkCmp",
                                     e);
    }


  }
  /**
   * Returns the translated message for the given key.
   *
   * @param property String
   * @return String
   */
  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
