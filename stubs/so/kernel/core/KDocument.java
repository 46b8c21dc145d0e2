/* Stand-in for the client framework (not the real one): the base of every document, with its rules, events and server calls. */
package so.kernel.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.StartOperationEvent;
import so.kernel.server.Server;

public class KDocument extends DataSet {

    private static final long serialVersionUID = 1L;

    /** Receives the events that the host carries out: closing a document and starting an operation. */
    public interface Host {
        void handle(KernelEvent e);
    }

    private String operation = "";
    private final List<FinalAction> finalActions = new ArrayList<FinalAction>();
    private transient FinalAction transaction;
    private transient Host host;
    private transient Map<Integer, List<AsynchronousRule>> waits;
    private transient volatile boolean closed;

    protected void addFinalAction(int id, String humanName) {
        finalActions.add(new FinalAction(id, humanName));
    }

    public List<FinalAction> getFinalActions() {
        return finalActions;
    }

    public FinalAction getFinalAction(int id) {
        for (FinalAction fa : finalActions) {
            if (fa.getID() == id) {
                return fa;
            }
        }
        return null;
    }

    public String getOperationClassName() {
        return operation;
    }

    public void setOperationClassName(String operation) {
        this.operation = operation;
    }

    /** The final action under way, null when none is. */
    public FinalAction getTransaction() {
        return transaction;
    }

    public void setTransaction(FinalAction transaction) {
        this.transaction = transaction;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    public void addRule(Rule rule, KernelEvent e) {
        addRule(rule, e.getID());
    }

    void addWaitRule(AsynchronousRule rule, int eventId) {
        if (waits == null) {
            waits = new HashMap<Integer, List<AsynchronousRule>>();
        }
        if (!waits.containsKey(eventId)) {
            waits.put(eventId, new ArrayList<AsynchronousRule>());
        }
        waits.get(eventId).add(rule);
    }

    /**
     * Fires the event: a DATA_VERIFY runs the rules of its field and of every segment above it,
     * after dropping the errors that verifying the field cleans; any other event runs the
     * document's rules, and the host carries out closing and starting an operation.
     */
    public void fire(KernelEvent e) {
        if (e.getDocument() == null) {
            e.setDocument(this);
        }
        for (int i = 0; waits != null && waits.containsKey(e.getID()) && i < waits.get(e.getID()).size(); i++) {
            waits.get(e.getID()).get(i).waitForPerform();
        }
        if (e instanceof DoCloseEvent || e instanceof StartOperationEvent) {
            if (host != null) {
                host.handle(e);
            }
            return;
        }
        DataField f = e.getDataField();
        if (f == null) {
            if (e.getID() == KernelEventConstants.DOCUMENT_ALWAYS_VERIFY) {
                clearErrors(null);
            }
            runRules(e);
            return;
        }
        clearErrors(f);
        f.runRules(e);
        for (DataSet s = f.getParent(); s != null && !e.isConsumed(); s = s.getParent()) {
            s.runRules(e);
        }
    }

    private void clearErrors(DataField verified) {
        for (DataField g : getFields()) {
            g.clearErrors(verified);
        }
    }

    /** Asks the server for data. */
    public TransactionEvent applyMiddleEvent(int id, DataSet source) {
        return Server.get().middleEvent(id, source);
    }

    /** A reference table of the server, as code to name. */
    public Map<String, String> htModel(String table, int column) {
        return Server.get().table(table, column);
    }
}
