/* Stand-in for the client framework (not the real one): a document's screen, holding its forms. */
package un.adtcommons.client.visual;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import so.kernel.client.VisualForm;
import so.kernel.core.KDocument;

public abstract class KVisualDocument extends JPanel {

    private static final long serialVersionUID = 1L;

    private String title = "";
    private KDocument document;
    private final List<VisualForm> forms = new ArrayList<VisualForm>();
    private final JTabbedPane tabs = new JTabbedPane();

    public KVisualDocument() {
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }

    public abstract void initializeForms();

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addForm(VisualForm form) {
        forms.add(form);
    }

    public KDocument getDocument() {
        return document;
    }

    public VisualForm getSelectedForm() {
        int i = tabs.getSelectedIndex();
        return forms.get(i < 0 ? 0 : i);
    }

    /** Builds the forms and binds their pages to the document. */
    public void bind(KDocument doc) {
        document = doc;
        initializeForms();
        for (VisualForm f : forms) {
            f.bind(doc);
            tabs.addTab(f.getName(), f);
        }
    }

    public void refresh() {
        for (VisualForm f : forms) {
            f.refresh();
        }
    }
}
