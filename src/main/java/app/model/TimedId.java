package app.model;

/**
 * Immutable pair of a position and a time; with no equals override, equality is by identity.
 */
public final class TimedId {
    public final int position;
    public final long time;

    public TimedId(int position, long time) {
        this.position = position;
        this.time = time;
    }
}
