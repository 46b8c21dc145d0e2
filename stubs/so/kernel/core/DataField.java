/* Stand-in for the client framework (not the real one): a field with its content, original content and errors. */
package so.kernel.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataField implements MessageDestination, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final DataSet parent;
    private Object content;
    private Object original;
    private boolean enabled = true;
    private transient List<Object[]> errors;
    private transient Map<Integer, List<Rule>> rules;

    DataField(String name, DataSet parent) {
        this.name = name;
        this.parent = parent;
    }

    public List<DataField> getFields() {
        return Collections.singletonList(this);
    }

    public String getName() {
        return name;
    }

    /** The dotted path from the document, numbered items by rank. */
    public String getPath() {
        StringBuilder b = new StringBuilder(name);
        for (DataSet s = parent; s != null && s.getParent() != null && !(s instanceof KDocument); s = s.getParent()) {
            b.insert(0, s.getName() + ".");
        }
        return b.toString();
    }

    public DataSet getParent() {
        return parent;
    }

    public KDocument getDocument() {
        return parent.getDocument();
    }

    public Object getContent() {
        return content;
    }

    public Object getOriginalContent() {
        return original;
    }

    public void tryToSetContent(Object content) {
        this.content = content;
    }

    public void copyFrom(DataField f) {
        content = f.content;
    }

    public String getString(String def) {
        return content == null ? def : content.toString();
    }

    public String getContentString() {
        return getString("");
    }

    public void setString(String s) {
        content = s;
    }

    public void setDouble(double d) {
        content = Double.valueOf(d);
    }

    public double getDouble(double def) {
        try {
            return content instanceof Number ? ((Number) content).doubleValue() : Double.parseDouble(getString("").trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public int getInt(int def) {
        try {
            return content instanceof Number ? ((Number) content).intValue() : Integer.parseInt(getString("").trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public boolean getBoolean(boolean def) {
        if (content instanceof Boolean) {
            return (Boolean) content;
        }
        String s = getString("").trim().toLowerCase();
        return s.equals("true") || s.equals("yes") || s.equals("1") ? true
                : s.equals("false") || s.equals("no") || s.equals("0") ? false : def;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void changeOriginalContent() {
        original = content;
    }

    public void addRule(Rule rule, int eventId) {
        rules = Rule.register(rules, rule, eventId);
    }

    void runRules(KernelEvent e) {
        Rule.runAll(rules, e);
    }

    synchronized void addError(String message, List<DataField> cleanCheck, int eventId) {
        if (errors == null) {
            errors = new ArrayList<Object[]>();
        }
        errors.add(new Object[] {message, cleanCheck, eventId});
    }

    /** Drops the errors that a verify of field f cleans, or with f null the errors that wait for a document verify. */
    synchronized void clearErrors(DataField f) {
        for (Iterator<Object[]> i = errors == null ? null : errors.iterator(); i != null && i.hasNext();) {
            Object[] err = i.next();
            if (f == null ? (Integer) err[2] != KernelEventConstants.DATA_VERIFY : ((List<?>) err[1]).contains(f)) {
                i.remove();
            }
        }
    }

    public synchronized List<String> getErrors() {
        List<String> out = new ArrayList<String>();
        for (int i = 0; errors != null && i < errors.size(); i++) {
            out.add((String) errors.get(i)[0]);
        }
        return out;
    }
}
