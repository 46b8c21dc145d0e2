/* Stand-in for the client framework (not the real one): asks the host to open a document under an operation, loaded by keys when given. */
package so.kernel.core.events;

import so.kernel.core.DataSet;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;

public class StartOperationEvent extends KernelEvent {

    private final String className;
    private final String operation;
    private final DataSet keys;

    public StartOperationEvent(KDocument doc, String className, String operation) {
        this(doc, className, operation, null);
    }

    public StartOperationEvent(KDocument doc, String className, String operation, DataSet keys) {
        super(0);
        setDocument(doc);
        this.className = className;
        this.operation = operation;
        this.keys = keys;
    }

    public String getClassName() {
        return className;
    }

    public String getOperation() {
        return operation;
    }

    public DataSet getKeys() {
        return keys;
    }
}
