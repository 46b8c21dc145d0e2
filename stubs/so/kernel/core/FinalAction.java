/* Stand-in for the client framework (not the real one): a final action a document offers, by id and human name. */
package so.kernel.core;

import java.io.Serializable;

public class FinalAction implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;
    private final String humanName;

    public FinalAction(int id, String humanName) {
        this.id = id;
        this.humanName = humanName;
    }

    public int getID() {
        return id;
    }

    public String getHumanName() {
        return humanName;
    }
}
