/* Stand-in for the client framework (not the real one): numbered items of one data-set class, ranked from 1. */
package so.kernel.core;

public class KNumberedSubDataSet extends DataSet {

    private static final long serialVersionUID = 1L;

    private final Class<? extends DataSet> itemClass;

    public KNumberedSubDataSet(Class<? extends DataSet> itemClass, int count) {
        this.itemClass = itemClass;
        for (int i = 0; i < count; i++) {
            addDocument();
        }
    }

    public DataSet at(int rank) {
        return ds(String.valueOf(rank));
    }

    public int countDocuments() {
        return getChildren().size();
    }

    public DataSet addDocument() {
        try {
            DataSet item = itemClass.newInstance();
            int rank = countDocuments() + 1;
            seg(String.valueOf(rank), item);
            item.setRankOfDocument(rank);
            return item;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public void removeLastDocument() {
        remove(String.valueOf(countDocuments()));
    }
}
