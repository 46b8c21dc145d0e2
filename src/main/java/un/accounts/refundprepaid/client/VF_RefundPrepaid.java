/*
 * Single form named with the localized "General" that contributes one page, VP_RefundPrepaid, and
 * returns false from isTabbedPaneAlwaysVisible.
 */
package un.accounts.refundprepaid.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

public class VF_RefundPrepaid extends VisualForm {
  private static final long serialVersionUID = 1L;

  public VF_RefundPrepaid() {
    setName(lng("General"));
  }

  public void initializePages() {
    addPage(new VP_RefundPrepaid());
  }

  public boolean isTabbedPaneAlwaysVisible() {
    return false;
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc",property);
  }
}
