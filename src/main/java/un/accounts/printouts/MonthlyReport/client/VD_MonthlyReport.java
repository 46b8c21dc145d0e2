/*
 * Visual document of the monthly report: sets a translated title and adds a single form.
 */
package un.accounts.printouts.MonthlyReport.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.printouts.MonthlyReport.C_MonthlyReport;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_MonthlyReport extends KVisualDocument implements C_MonthlyReport, Zoomable {
  private static final long serialVersionUID = 1L;

  public VD_MonthlyReport() {
    super();
    setTitle(lng("Simple Document"));
  }

  public void initializeForms() {
    addForm(new VF_MonthlyReport());
  }

  /**
   * Translates the key through IntlObj under the "un.asyacc" group; the same helper appears in
   * each visual and rule class here.
   */
  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
