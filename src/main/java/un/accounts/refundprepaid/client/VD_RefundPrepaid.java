/*
 * Top-level visual document for the refund prepaid declaration receipt. It sets a localized title
 * and, when the framework calls initializeForms, adds its single form, VF_RefundPrepaid.
 */
package un.accounts.refundprepaid.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.refundprepaid.C_RefundPrepaid;
import un.adtcommons.client.visual.KVisualDocument;

public class VD_RefundPrepaid extends KVisualDocument implements C_RefundPrepaid, Zoomable {
  private static final long serialVersionUID = 1L;

  public VD_RefundPrepaid() {
    setTitle(lng("Refund Prepaid Declaration Receipt"));
  }

  public void initializeForms() {
    addForm(new VF_RefundPrepaid());
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc",property);
  }
}
