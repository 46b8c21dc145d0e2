/*
 * Single form of the monthly report holding one page; returning false from
 * isTabbedPaneAlwaysVisible means the tab strip is not forced to show.
 */
package un.accounts.printouts.MonthlyReport.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_MonthlyReport extends VisualForm {
  private static final long serialVersionUID = 1L;

  public VF_MonthlyReport() {
    super();
    setName(lng("General"));
  }

  public void initializePages() {
    addPage(new VP_MonthlyReport());
  }

  public boolean isTabbedPaneAlwaysVisible() {
    return false;
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
