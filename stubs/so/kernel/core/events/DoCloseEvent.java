/* Stand-in for the client framework (not the real one): asks the host to close a document. */
package so.kernel.core.events;

import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;

public class DoCloseEvent extends KernelEvent {

    public DoCloseEvent(KDocument doc) {
        super(0);
        setDocument(doc);
    }
}
