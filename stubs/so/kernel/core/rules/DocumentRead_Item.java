/* Stand-in for the client framework (not the real one): the result of a document read, type 3 when not found. */
package so.kernel.core.rules;

import java.io.Serializable;

import so.kernel.core.DataSet;

public class DocumentRead_Item implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int type;
    private final DataSet dataSet;

    public DocumentRead_Item(int type, DataSet dataSet) {
        this.type = type;
        this.dataSet = dataSet;
    }

    public int getType() {
        return type;
    }

    public DataSet getDataSet() {
        return dataSet;
    }
}
