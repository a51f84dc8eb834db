/*
 * Tracks which rows use one variable; id stays -1 and referenceCount 0 until the solver assigns
 * them.
 */
package app.solver;

import java.util.ArrayList;

/**
 * A solver variable: its id in the pool, how many rows reference it, and the rows that use it.
 */
public class LinearVariable {
    public int id = -1;
    public int referenceCount = 0;
    public final ArrayList<LinearRow> clients = new ArrayList<LinearRow>();

    /** Adds row to the clients once. */
    public final void addClient(LinearRow row) {
        if (!clients.contains(row)) {
            clients.add(row);
        }
    }

    /**
     * Removes the first occurrence only; a row that is not listed leaves clients unchanged.
     */
    public final void removeClient(LinearRow row) {
        clients.remove(row);
    }
}
