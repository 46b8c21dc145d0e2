/* Stand-in for the client framework (not the real one): fired before a final action is sent to the server. */
package so.kernel.core.events;

import so.kernel.core.FinalAction;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class PrepareDocumentToSendEvent extends KernelEvent {

    private final FinalAction operation;

    public PrepareDocumentToSendEvent(FinalAction operation) {
        super(KernelEventConstants.FINAL_ACTION_REQUESTED);
        this.operation = operation;
    }

    public FinalAction getOperation() {
        return operation;
    }
}
