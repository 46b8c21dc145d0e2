/* Stand-in for the client framework (not the real one): where a rule's error goes, one field or a list of fields. */
package so.kernel.core;

import java.util.List;

public interface MessageDestination {

    List<DataField> getFields();
}
