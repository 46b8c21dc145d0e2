/* Stand-in for the client framework (not the real one): a form of a screen, holding its pages. */
package so.kernel.client;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import so.kernel.core.KDocument;

public abstract class VisualForm extends JPanel {

    private static final long serialVersionUID = 1L;

    private final List<VisualPage> pages = new ArrayList<VisualPage>();
    private final JTabbedPane tabs = new JTabbedPane();

    public VisualForm() {
        setLayout(new BorderLayout());
    }

    public abstract void initializePages();

    public void addPage(VisualPage page) {
        pages.add(page);
    }

    protected void removeLastPage() {
        pages.remove(pages.size() - 1);
    }

    public boolean isTabbedPaneAlwaysVisible() {
        return true;
    }

    public VisualPage getSelectedPage() {
        int i = tabs.getSelectedIndex();
        return pages.isEmpty() ? null : pages.get(i < 0 || i >= pages.size() ? pages.size() - 1 : i);
    }

    public void bind(KDocument doc) {
        initializePages();
        for (VisualPage p : pages) {
            p.bind(doc);
        }
        layoutPages();
    }

    /** One page alone shows without tabs unless the tab strip is always visible. */
    protected void layoutPages() {
        removeAll();
        tabs.removeAll();
        if (pages.size() == 1 && !isTabbedPaneAlwaysVisible()) {
            add(pages.get(0), BorderLayout.CENTER);
        } else {
            for (int i = 0; i < pages.size(); i++) {
                tabs.addTab(String.valueOf(i + 1), pages.get(i));
            }
            tabs.setSelectedIndex(pages.size() - 1);
            add(tabs, BorderLayout.CENTER);
        }
        revalidate();
    }

    public void refresh() {
        for (VisualPage p : pages) {
            p.refresh();
        }
    }
}
