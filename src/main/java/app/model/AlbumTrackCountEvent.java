/*
 * Carries an album's track count with its albumId, so a receiver can tell which album the count
 * belongs to.
 */
package app.model;

/**
 * Immutable pair of a trackCount and an albumId; with no equals override, equality is by identity.
 */
public final class AlbumTrackCountEvent {
    public final int trackCount;
    public final long albumId;

    public AlbumTrackCountEvent(int trackCount, long albumId) {
        this.trackCount = trackCount;
        this.albumId = albumId;
    }
}
