package app.model;

/**
 * Immutable pair of a count and a name; with no equals override, equality is by identity.
 */
public final class NamedId {
    public final int count;
    public final String name;

    public NamedId(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
