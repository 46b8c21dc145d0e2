/*
 * Stops an event when no field of the document differs from its original content, comparing both
 * as strings. The loop returns at the first differing field. Otherwise the error goes on the first
 * field and the event is consumed.
 */
package un.accounts.sharedUtils;

import so.i18n.IntlObj;
import so.kernel.core.DataField;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

/**
 * Refuses a document in which no field differs from its original content.
 */
public class R_CheckChange extends Rule {

  private KDocument doc;

  public R_CheckChange(KDocument doc) {
    this.doc = doc;
  }

  public void apply(KernelEvent e) {
    for (DataField f : doc.getFields()) {
      // A null original counts as the empty string, so a field that started null and is still
      // empty counts as unchanged.
      Object original = f.getOriginalContent();
      if (!f.getString("").equals(original == null ? "" : original.toString()))
        return;
    }
    setError(doc.getFields().get(0), lng("Nothing has been entered or changed"));
    e.consume();
  }

  public static String lng(String name) {
    return IntlObj.createMessage("un.asyacc", name);
  }
}
