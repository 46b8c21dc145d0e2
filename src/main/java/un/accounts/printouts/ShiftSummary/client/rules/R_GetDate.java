/*
 * Looks up the cash daybook shift matching the entered date, office and shift, and copies its DOC
 * date into the document's DOC field. When no daybook exists, the error goes on the date and
 * office fields. When the daybook has no such shift, it goes on the shift field.
 */
package un.accounts.printouts.ShiftSummary.client.rules;

import so.i18n.IntlObj;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.MessageDestination;
import so.kernel.core.Rule;
import so.kernel.core.TransactionEvent;
import so.util.calendar.DateValue;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.accounts.printouts.ShiftSummary.D_ShiftSummary;

public class R_GetDate extends Rule implements C_ShiftSummary {
  private D_ShiftSummary shiftSummary;

  public R_GetDate(D_ShiftSummary shiftSummary) {
    super();
    this.shiftSummary = shiftSummary;
  }

  protected void apply(KernelEvent e) {
    TransactionEvent te = null;
    DataSet result = null;
    // The request names the office plain "CUO", whereas the form keeps it under CUO.COD.
    DataSet source = new DataSet();
    source.add("DAT").tryToSetContent(shiftSummary.de("DAT").getContent());
    source.add("CUO");
    source.de("CUO").tryToSetContent(shiftSummary.ds("CUO").de("COD").getContent());
    source.add("SFT");
    source.de("SFT").tryToSetContent(shiftSummary.de("SFT").getContent());

    // The request is built first but sent only when all three fields hold a value, so partial
    // input raises no error.
    if ((shiftSummary.de("DAT").getContent() == null) || (shiftSummary.ds("CUO").de("COD").getContent() == null)
        || (shiftSummary.de("SFT").getContent() == null))
      return;

    // The reply nests the daybook as CDB and the shift within it as CDB.SDB.
    te = shiftSummary.applyMiddleEvent(1128, source);
    result = te.getResult();

    // A missing reply and a missing daybook give the same error, which is passed the event.
    if ((result == null) || (result.ds("CDB") == null)) {
      setError(getList(new MessageDestination[]{shiftSummary.de("DAT"), shiftSummary.ds("CUO").de("COD")}),
          lng("No cash daybook found for this date at this custom office"), e);

      return;
    }

    if (result.ds("CDB").ds("SDB") == null) {
      // Example: shift "2" gives "Shift 2 not found.", with each word translated separately.
      setError(shiftSummary.de("SFT"),
          lng("Shift") + " " + lng(shiftSummary.de("SFT").getContentString()) + " " + lng("not found."));

      return;
    }

    // The content of CDB.SDB.DOC is cast to DateValue before it is stored in the document's DOC
    // field.
    DateValue doo = (DateValue) result.ds("CDB").ds("SDB").de("DOC").getContent();
    shiftSummary.de("DOC").tryToSetContent(doo);
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
