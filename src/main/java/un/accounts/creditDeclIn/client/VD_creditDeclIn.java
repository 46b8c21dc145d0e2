/*
 * Visualizer window for credit declaration entry, titled through lng and holding a single
 * VF_creditDeclIn form; lng resolves a key in the un.asyacc message bundle through IntlObj.
 */
package un.accounts.creditDeclIn.client;

import so.i18n.IntlObj;
import so.kernel.client.Zoomable;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.adtcommons.client.visual.KVisualDocument;

/**
 * Document Visualizer for credit Declaration Entry.
 */
public class VD_creditDeclIn extends KVisualDocument implements C_creditDeclIn, Zoomable {

 private static final long serialVersionUID = 1L;

    public VD_creditDeclIn() {
	setTitle(lng("Credit Declarations In"));
  }

  public void initializeForms() {
    addForm(new VF_creditDeclIn());
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }

}
