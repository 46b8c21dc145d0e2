/*
 * Form holding one VP_creditDeclIn page and named through the translated General key; its tabbed
 * pane is not forced visible, and lng resolves keys in the un.asyacc bundle.
 */
package un.accounts.creditDeclIn.client;

import so.i18n.IntlObj;
import so.kernel.client.VisualForm;

/**
 * Visual Form for Credit Declaration Entry.
 */
public class VF_creditDeclIn extends VisualForm {

  private static final long serialVersionUID = 1L;

    public VF_creditDeclIn() {
  	setName(lng("General"));
  }

  public void initializePages() {
  	addPage(new VP_creditDeclIn());
  }

  public boolean isTabbedPaneAlwaysVisible() {
  	return false;
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
