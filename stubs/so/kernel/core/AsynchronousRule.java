/* Stand-in for the client framework (not the real one): a rule whose work runs on a background thread. */
package so.kernel.core;

public abstract class AsynchronousRule extends Rule {

    private volatile Thread worker;
    private KDocument doc;

    protected abstract void perform(KernelEvent e);

    protected void apply(final KernelEvent e) {
        Thread t = new Thread(new Runnable() {
            public void run() {
                perform(e);
            }
        });
        t.setDaemon(true);
        worker = t;
        t.start();
    }

    /** The document waits for a running perform before it fires that event. */
    public void addWaitEvent(KDocument doc, int eventId) {
        this.doc = doc;
        doc.addWaitRule(this, eventId);
    }

    /** True once a newer run has started or the document is closed. */
    protected boolean isStopping() {
        return worker != Thread.currentThread() || (doc != null && doc.isClosed());
    }

    void waitForPerform() {
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
