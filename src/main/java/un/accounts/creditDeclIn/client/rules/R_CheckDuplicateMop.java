/*
 * Rule bound to one means-of-payment slot. It compares that slot's trimmed code with every other
 * slot in the document's MOP list. On the first match it warns in a dialog, empties its own code,
 * and moves the focus back one component on the view's selected page. An empty code is never
 * checked.
 */
package un.accounts.creditDeclIn.client.rules;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.VisualPage;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.swing.KOptionPane;

import un.accounts.creditDeclIn.C_creditDeclIn;
import un.accounts.creditDeclIn.DS_creditMop;
import un.accounts.creditDeclIn.D_creditDeclIn;
import un.accounts.creditDeclIn.client.VD_creditDeclIn;

/**
 * Refuses a means-of-payment code already entered in another slot: says so, erases the code and
 * moves the focus back.
 */
public class R_CheckDuplicateMop extends Rule implements C_creditDeclIn {

  private D_creditDeclIn doc;
  /**
   * This is the slot the rule watches, and its rank is what excludes it from the comparison loop.
   */
  private DS_creditMop mop;
  private VD_creditDeclIn vd;

  public R_CheckDuplicateMop(D_creditDeclIn doc, DS_creditMop mop, VD_creditDeclIn vd) {
    this.doc = doc;
    this.mop = mop;
    this.vd = vd;
  }

  public void apply(KernelEvent e) {
    String code = mop.de("COD").getString("").trim();
    if (code.equals(""))
      return;
    KNumberedSubDataSet mop_sds = (KNumberedSubDataSet) doc.ds("MOP");
    for (int i = 1; i <= mop_sds.countDocuments(); i++) {
      // The comparison is exact and case-sensitive, so "ca" and "CA" are not duplicates. For
      // example, if slot 2 is entered as "X" while slot 4 already holds "X", slot 2 is erased.
      if (i != mop.getRankOfDocument() && code.equals(mop_sds.at(i).de("COD").getString("").trim())) {
        KOptionPane.showMessageDialog(DesktopMain.sharedInstance(),
        lng("ERROR: Means of payment cannot be duplicated") +
        "\n\n" +
        lng("The last entered field will now be erased"));
        // Only the slot being entered is cleared; the earlier slot keeps its code.
        mop.de("COD").setString("");
        VisualPage vp = vd.getSelectedForm().getSelectedPage();
        // The focus moves to the component before the one that currently has it.
        vp.focusPreviousComponent(vp.getFocusedComponent());
        // The loop ends at the first duplicate, so the dialog appears once per check.
        return;
      }
    }
  }

  public static String lng(String property) {
    return IntlObj.createMessage("un.asyacc", property);
  }
}
