/* Stand-in for the client framework (not the real one): fired once the server has carried out a final action. */
package so.kernel.core.events;

import so.kernel.core.DataSet;
import so.kernel.core.FinalAction;
import so.kernel.core.KDocument;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class OperationDoneEvent extends KernelEvent {

    /** The server's answer; its data set holds RES, the stored copy of the document. */
    public static class ServerEvent {

        private final DataSet dataSet;

        ServerEvent(DataSet dataSet) {
            this.dataSet = dataSet;
        }

        public DataSet getDataSet() {
            return dataSet;
        }
    }

    private final FinalAction finalAction;
    private final ServerEvent serverEvent;

    public OperationDoneEvent(KDocument doc, FinalAction finalAction, DataSet answer) {
        super(KernelEventConstants.OPERATION_DONE);
        setDocument(doc);
        this.finalAction = finalAction;
        this.serverEvent = new ServerEvent(answer);
    }

    public FinalAction getFinalAction() {
        return finalAction;
    }

    public ServerEvent getServerEvent() {
        return serverEvent;
    }
}
