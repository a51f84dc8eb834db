package app.solver;

import java.util.Collections;
import java.util.List;

/**
 * Sorts a list of models in their natural order, which each model takes from its static
 * sortMode (and, for tracks, sortReverse).
 */
public final class ShuffleHelper {
    private ShuffleHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void sortList(List list) {
        Collections.sort(list);
    }

    public static void sort(List list) {
        sortList(list);
    }

    public static void sortTracks(List list) {
        sortList(list);
    }

    public static void save(List list) {
        sortList(list);
    }
}
