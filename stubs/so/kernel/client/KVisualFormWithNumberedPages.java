/* Stand-in for the client framework (not the real one): a form with one page per item of a numbered set; its events add or remove an item. */
package so.kernel.client;

import so.kernel.core.KDocument;
import so.kernel.core.KNumberedSubDataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;

public abstract class KVisualFormWithNumberedPages extends VisualForm {

    private static final long serialVersionUID = 1L;

    private final String sdsName;
    private final int newEventId;
    private final int deleteEventId;

    public KVisualFormWithNumberedPages(String title, String sdsName, int newEventId, int deleteEventId, boolean flag) {
        setName(title);
        this.sdsName = sdsName;
        this.newEventId = newEventId;
        this.deleteEventId = deleteEventId;
    }

    public abstract KVisualPage getVisualPage(int pageNumber);

    public void initializePages() {
    }

    public void bind(KDocument doc) {
        final KNumberedSubDataSet items = (KNumberedSubDataSet) doc.ds(sdsName);
        for (int i = 1; i <= items.countDocuments(); i++) {
            addNumberedPage(items, i);
        }
        doc.addRule(new Rule() {
            protected void apply(KernelEvent e) {
                items.addDocument();
                addNumberedPage(items, items.countDocuments());
                layoutPages();
            }
        }, newEventId);
        doc.addRule(new Rule() {
            protected void apply(KernelEvent e) {
                if (items.countDocuments() > 0) {
                    items.removeLastDocument();
                    removeLastPage();
                    layoutPages();
                }
            }
        }, deleteEventId);
        layoutPages();
    }

    private void addNumberedPage(KNumberedSubDataSet items, int rank) {
        KVisualPage page = getVisualPage(rank);
        addPage(page);
        page.bind(items.at(rank));
    }
}
