package app.model;

/**
 * Immutable pair of an index and a size; with no equals override, equality is by identity.
 */
public final class SizedId {
    public final int index;
    public final long size;

    public SizedId(int index, long size) {
        this.index = index;
        this.size = size;
    }
}
