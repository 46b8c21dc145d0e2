/* Stand-in for the client framework (not the real one): an event fired on a document or on one of its fields. */
package so.kernel.core;

public class KernelEvent {

    private final int id;
    private DataField field;
    private KDocument document;
    private boolean consumed;

    public KernelEvent(int id) {
        this.id = id;
    }

    /** A DATA_VERIFY of field f. */
    public KernelEvent(int id, DataField f) {
        this(id);
        field = f;
        document = f.getDocument();
    }

    public int getID() {
        return id;
    }

    public DataField getDataField() {
        return field;
    }

    public KDocument getDocument() {
        return document;
    }

    protected void setDocument(KDocument document) {
        this.document = document;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
