/* Stand-in for the client framework (not the real one): an ordered tree of segments and fields. */
package so.kernel.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name = "";
    private DataSet parent;
    private int rank;
    private Object content;
    private final LinkedHashMap<String, Object> children = new LinkedHashMap<String, Object>();
    private transient Map<Integer, List<Rule>> rules;

    /** Gets or makes the segment n. */
    public DataSet seg(String n) {
        DataSet s = ds(n);
        return s != null ? s : seg(n, new DataSet());
    }

    /** Hangs the given segment under the name n. */
    public DataSet seg(String n, DataSet s) {
        s.name = n;
        s.parent = this;
        children.put(n, s);
        return s;
    }

    /** Gets or makes the field n. */
    public DataField add(String n) {
        DataField f = de(n);
        if (f == null) {
            f = new DataField(n, this);
            children.put(n, f);
        }
        return f;
    }

    public DataSet ds(String n) {
        Object c = children.get(n);
        return c instanceof DataSet ? (DataSet) c : null;
    }

    public DataField de(String n) {
        Object c = children.get(n);
        return c instanceof DataField ? (DataField) c : null;
    }

    void remove(String n) {
        children.remove(n);
    }

    /** The field at a dotted path such as SAD.2.ASS.YEA, made on the way when make is true; null when absent. */
    public DataField path(String dotted, boolean make) {
        String[] names = dotted.split("\\.");
        DataSet s = this;
        for (int i = 0; s != null && i < names.length - 1; i++) {
            s = make ? s.seg(names[i]) : s.ds(names[i]);
        }
        return s == null ? null : make ? s.add(names[names.length - 1]) : s.de(names[names.length - 1]);
    }

    public List<Object> getChildren() {
        return new ArrayList<Object>(children.values());
    }

    public String getName() {
        return name;
    }

    public DataSet getParent() {
        return parent;
    }

    public int getRankOfDocument() {
        return rank;
    }

    public void setRankOfDocument(int rank) {
        this.rank = rank;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public KDocument getDocument() {
        DataSet s = this;
        while (s != null && !(s instanceof KDocument)) {
            s = s.parent;
        }
        return (KDocument) s;
    }

    /** Makes the present content of every field below the original one. */
    public void changeOriginalContent() {
        for (DataField f : getFields()) {
            f.changeOriginalContent();
        }
    }

    /** Every field below this segment, in order. */
    public List<DataField> getFields() {
        List<DataField> out = new ArrayList<DataField>();
        for (Object c : children.values()) {
            if (c instanceof DataField) {
                out.add((DataField) c);
            } else {
                out.addAll(((DataSet) c).getFields());
            }
        }
        return out;
    }

    /** The rule runs when this event reaches the segment: for DATA_VERIFY, when a field below it is verified. */
    public void addRule(Rule rule, int eventId) {
        rules = Rule.register(rules, rule, eventId);
    }

    void runRules(KernelEvent e) {
        Rule.runAll(rules, e);
    }

    public String toString() {
        StringBuilder b = new StringBuilder(name).append('{');
        for (Map.Entry<String, Object> c : children.entrySet()) {
            b.append(c.getValue() instanceof DataField ? c.getKey() + "=" + ((DataField) c.getValue()).getString("") : c.getValue()).append(' ');
        }
        return b.append('}').toString();
    }
}
