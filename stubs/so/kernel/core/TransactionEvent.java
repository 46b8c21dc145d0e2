/* Stand-in for the client framework (not the real one): the server's answer to a middle event. */
package so.kernel.core;

public class TransactionEvent {

    private final DataSet result;
    private final Exception exception;

    public TransactionEvent(DataSet result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public DataSet getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
