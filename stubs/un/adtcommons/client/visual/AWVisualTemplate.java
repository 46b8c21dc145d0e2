/* Stand-in for the client framework (not the real one): a Swing page with absolute positions whose facets bind fields to the data. */
package un.adtcommons.client.visual;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import so.kernel.client.KVisualPage;
import so.kernel.client.elf.ElfField;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.util.calendar.DateValue;

public abstract class AWVisualTemplate extends KVisualPage {

    private static final long serialVersionUID = 1L;

    /** Hands out the page's text fields. */
    public static class ElfFieldPool {

        public ElfField getElfField() {
            return new ElfField();
        }
    }

    /** One binding of a component to a field: kind is text, date, time, number, table or check. */
    private static class Facet {

        JComponent component;
        DataField field;
        String kind;
        Map<String, String> table;
        String shown = "";
    }

    protected transient ElfFieldPool elfFieldPool = new ElfFieldPool();
    private transient DataSet data;
    private final transient List<Facet> facets = new ArrayList<Facet>();

    public AWVisualTemplate(String module, int width, int height) {
        setLayout(null);
        setPreferredSize(new Dimension(width, height));
        setSize(width, height);
    }

    public abstract void initVisualControls();

    public abstract void initFacets();

    public abstract void initRules();

    public void initVisualControlsI18n() {
        initVisualControls();
    }

    public void bind(DataSet data) {
        this.data = data;
        initFacets();
        initRules();
        refresh();
    }

    public DataSet ds(String n) {
        return data.ds(n);
    }

    public DataField de(String n) {
        return data.de(n);
    }

    public KDocument getDocument() {
        return data.getDocument();
    }

    public JLabel add(int x, int y, int w, int h, String label) {
        JLabel l = new JLabel(label);
        l.setBounds(x, y, w, h);
        add(l);
        return l;
    }

    public void add(int x, int y, int w, int h, JComponent field, String tooltip) {
        field.setToolTipText(tooltip);
        field.setBounds(x, y, w, h);
        add(field);
    }

    public void addTitleStripeAndFlag(int x, int y, int w, int h, String title) {
        JLabel l = add(x, y, w, h, " " + title);
        l.setOpaque(true);
        l.setBackground(new Color(0, 51, 102));
        l.setForeground(Color.WHITE);
    }

    /** A box with a titled border, kept behind the fields. */
    public JComponent getTitledBorder(int x, int y, int w, int h, String title) {
        JPanel box = new JPanel();
        box.setOpaque(false);
        box.setBorder(BorderFactory.createTitledBorder(title));
        box.setBounds(x, y, w, h);
        add(box);
        setComponentZOrder(box, getComponentCount() - 1);
        return box;
    }

    public void addTitledBorder(int x, int y, int w, int h, String title) {
        getTitledBorder(x, y, w, h, title);
    }

    public void addFacetText(ElfField c, DataField f, String format) {
        addFacet(c, f, "text", null);
    }

    public void addFacetMemo(ElfField c, DataField f, String format) {
        addFacet(c, f, "text", null);
    }

    public void addFacetDate(ElfField c, DataField f, String format) {
        addFacet(c, f, "Time".equals(format) ? "time" : "date", null);
    }

    public void addFacetNumeric(ElfField c, DataField f, String format) {
        addFacet(c, f, "number", null);
    }

    /** Shows the code with the name the reference table gives it. */
    public void addFacetHistorize(ElfField c, DataField f, Map<String, String> table, String format) {
        addFacet(c, f, "table", table);
    }

    public void addFacetCheckBox(JCheckBox c, DataField f) {
        addFacet(c, f, "check", null);
    }

    private void addFacet(JComponent c, DataField f, String kind, Map<String, String> table) {
        final Facet facet = new Facet();
        facet.component = c;
        facet.field = f;
        facet.kind = kind;
        facet.table = table;
        facets.add(facet);
        if (c instanceof AbstractButton) {
            ((AbstractButton) c).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    write(facet);
                }
            });
            return;
        }
        ((ElfField) c).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                write(facet);
            }
        });
        c.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                write(facet);
            }
        });
    }

    /** Shows the present content of every bound field. */
    public void refresh() {
        for (Facet facet : facets) {
            Object v = facet.field.getContent();
            if (facet.component instanceof JCheckBox) {
                ((JCheckBox) facet.component).setSelected(facet.field.getBoolean(false));
                continue;
            }
            String text = facet.field.getString("");
            if (v instanceof Date) {
                text = new SimpleDateFormat(facet.kind.equals("time") ? "HH:mm:ss" : "yyyy-MM-dd").format((Date) v);
            } else if (facet.table != null && facet.table.containsKey(text)) {
                text = text + " - " + facet.table.get(text);
            }
            facet.shown = text;
            ((JTextComponent) facet.component).setText(text);
        }
    }

    /** Writes an edit back to its field and verifies the field. */
    private void write(Facet facet) {
        Object v;
        if (facet.component instanceof JCheckBox) {
            v = Boolean.valueOf(((JCheckBox) facet.component).isSelected());
        } else {
            String text = ((JTextComponent) facet.component).getText();
            if (text.equals(facet.shown)) {
                return;
            }
            if (facet.table != null && text.contains(" - ")) {
                text = text.substring(0, text.indexOf(" - "));
            }
            v = text;
            if (facet.kind.equals("date") && DateValue.read(text) != null) {
                v = DateValue.read(text);
            }
        }
        facet.field.tryToSetContent(v);
        getDocument().fire(new KernelEvent(KernelEventConstants.DATA_VERIFY, facet.field));
        KVisualDocument vd = (KVisualDocument) SwingUtilities.getAncestorOfClass(KVisualDocument.class, this);
        if (vd != null) {
            vd.refresh();
        }
    }
}
