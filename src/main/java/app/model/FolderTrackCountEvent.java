/*
 * Like the album and artist count events, but keyed by a folder name string instead of a numeric
 * id.
 */
package app.model;

/**
 * Immutable pair of a count and a name; with no equals override, equality is by identity.
 */
public final class FolderTrackCountEvent {
    public final int count;
    public final String name;

    public FolderTrackCountEvent(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
