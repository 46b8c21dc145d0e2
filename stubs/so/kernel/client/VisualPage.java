/* Stand-in for the client framework (not the real one): a page of a screen's form. */
package so.kernel.client;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import so.kernel.core.DataSet;

public class VisualPage extends JPanel {

    private static final long serialVersionUID = 1L;

    public Component getFocusedComponent() {
        Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return c != null && SwingUtilities.isDescendingFrom(c, this) ? c : null;
    }

    public void focusPreviousComponent(Component c) {
        if (c != null) {
            c.transferFocusBackward();
        }
    }

    /** Binds the page to its data: the document, or the item of a numbered page. */
    public void bind(DataSet data) {
    }

    /** Shows the present content of the bound fields. */
    public void refresh() {
    }
}
