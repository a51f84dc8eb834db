/*
 * A no-instance wrapper around Collections.sort.
 */
package app.solver;

import java.util.Collections;
import java.util.List;

/**
 * Sorts a list of models in their natural order, which each model takes from its static
 * sortMode (and, for tracks, sortReverse).
 */
public final class ModelSorter {
    private ModelSorter() {
    }

    /**
     * The raw List type needs the unchecked suppression; elements must be mutually Comparable or
     * Collections.sort throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static void sort(List list) {
        Collections.sort(list);
    }
}
