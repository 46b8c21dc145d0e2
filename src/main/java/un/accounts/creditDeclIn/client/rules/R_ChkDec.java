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
 * Rule that fills in the declarant's name and address for an account
 * held by a declarant.
 * The rule sets an error on the declarant code if the declarant
 * code is not valid
 *
 */
public class R_ChkDec extends Rule implements C_creditDeclIn {
  private D_creditDeclIn creditDeclIn;
  /**
   * Constructor for the rule.
   * @param creditDeclIn D_creditDeclIn
   */
  public R_ChkDec(D_creditDeclIn creditDeclIn) {
    this.creditDeclIn = creditDeclIn;
  }

  /**
   * Method applies the rule
   * @param e KernelEvent
   */
  protected void apply(KernelEvent e) {
    System.out.println("R_ChkDec perform function ");
    // Only accounts whose FLG is "D" are handled here; R_ChkCmp covers "C".
    if (!creditDeclIn.ds("CRE").de("FLG").getString("").trim().
        equals("D"))
      return; //account holder must be a declarant

    DataField d = e.getDataField();

    //the code for a declarant must be filled in and be something meaningful
    if (d.getContent() == null
        || d.getContentString().trim().equals(""))
    {
      // A blank declarant code clears the name and address, and raises no error.
      creditDeclIn.ds("CRE").de("NAM").setString("");
      creditDeclIn.ds("CRE").de("ADD").setString("");
      return;
    }

    //get datasource for server side
    System.out.println("In R_ChkDec getting data source... ");
    DataSet source = new DataSet();
    source.add("COD");
    // Server event 1025 receives the declarant code and the working date WDE.
    source.de("COD").tryToSetContent(d.getContent());
    source.add("DAT");
    source.de("DAT").tryToSetContent(
        creditDeclIn.de("WDE").getContent());
    System.out.println("R_ChkDec apply source: "+source);
    System.out.println(source.de("COD").getString(""));

    TransactionEvent te = creditDeclIn.applyMiddleEvent(
        1025, source);

    if (te.getException() == null && te.getResult() != null) {
      DataSet cre=creditDeclIn.ds("CRE");
      // A result missing NAM or ADD means the code is unknown; the error goes on the triggering
      // field.
      if (te.getResult().de("NAM")==null||
          te.getResult().de("ADD") == null) {
        setError(d, lng("Declarant code incorrect"),
                                       KernelEventConstants.DATA_VERIFY);
	cre.de("NAM").tryToSetContent("");
	cre.de("ADD").tryToSetContent("");
      } else {
	DataSet result=te.getResult();
	cre.de("NAM").tryToSetContent(result.de("NAM").getString(""));
	// Fetched values are marked original and locked against editing.
	cre.de("NAM").changeOriginalContent();
	cre.de("NAM").setEnabled(false);
        cre.de("ADD").tryToSetContent(result.de("ADD").getString(""));
	cre.de("ADD").changeOriginalContent();
	cre.de("ADD").setEnabled(false);
      }
    }
    else
      setError(d,
      "System error: Server exception in rule un.accounts.creditDeclIn.client.rules.R_ChkDec",
               e);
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
