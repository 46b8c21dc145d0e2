/* Stand-in for the client framework (not the real one): a rule that runs on an event and sets errors on fields. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Rule {

    private KernelEvent current;

    protected abstract void apply(KernelEvent e);

    void run(KernelEvent e) {
        KernelEvent previous = current;
        current = e;
        try {
            apply(e);
        } finally {
            current = previous;
        }
    }

    static Map<Integer, List<Rule>> register(Map<Integer, List<Rule>> rules, Rule rule, int eventId) {
        if (rules == null) {
            rules = new HashMap<Integer, List<Rule>>();
        }
        if (!rules.containsKey(eventId)) {
            rules.put(eventId, new ArrayList<Rule>());
        }
        rules.get(eventId).add(rule);
        return rules;
    }

    static void runAll(Map<Integer, List<Rule>> rules, KernelEvent e) {
        if (rules == null || !rules.containsKey(e.getID())) {
            return;
        }
        for (Rule r : new ArrayList<Rule>(rules.get(e.getID()))) {
            if (e.isConsumed()) {
                return;
            }
            r.run(e);
        }
    }

    /** The error is cleaned the way the event the rule is running for cleans it. */
    public void setError(MessageDestination dest, String message) {
        setError(dest, message, current);
    }

    public void setError(MessageDestination dest, String message, KernelEvent e) {
        setError(dest, message, e == null ? KernelEventConstants.DATA_VERIFY : e.getID());
    }

    public void setError(MessageDestination dest, String message, int eventId) {
        setError(dest, message, dest, eventId);
    }

    /** The error stays until a field of cleanCheck is verified again, or, unless eventId is DATA_VERIFY, until the next document verify. */
    public void setError(MessageDestination dest, String message, MessageDestination cleanCheck, int eventId) {
        for (DataField f : dest.getFields()) {
            f.addError(message, cleanCheck.getFields(), eventId);
        }
    }

    public MessageDestination getList(MessageDestination[] destinations) {
        final List<DataField> fields = new ArrayList<DataField>();
        for (MessageDestination d : destinations) {
            fields.addAll(d.getFields());
        }
        return new MessageDestination() {
            public List<DataField> getFields() {
                return fields;
            }
        };
    }
}
