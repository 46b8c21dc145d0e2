/*
 * Visual document of the shift summary: sets a translated title and adds one form;
 * R_EndOfTransaction takes the data document back from it.
 */
package un.accounts.printouts.ShiftSummary.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.printouts.ShiftSummary.C_ShiftSummary;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_ShiftSummary extends KVisualDocument implements C_ShiftSummary, Zoomable {
  private static final long serialVersionUID = 1L;

  public VD_ShiftSummary() {
    super();
    setTitle(lng("Simple Document"));
  }

  public void initializeForms() {
    addForm(new VF_ShiftSummary());
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
