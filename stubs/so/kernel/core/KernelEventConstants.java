/* Stand-in for the client framework (not the real one): the ids of the kernel's events. */
package so.kernel.core;

public interface KernelEventConstants {

    int DATA_VERIFY = 10;
    int DOCUMENT_VERIFY = 11;
    int DOCUMENT_ALWAYS_VERIFY = 12;
    int FINAL_ACTION_REQUESTED = 13;
    int OPERATION_DONE = 14;
}
