/*
 * Carries an artist's track count with its artistId, so a receiver can tell which artist the count
 * belongs to.
 */
package app.model;

/**
 * Immutable pair of a trackCount and an artistId; with no equals override, equality is by identity.
 */
public final class ArtistTrackCountEvent {
    public final int trackCount;
    public final long artistId;

    public ArtistTrackCountEvent(int trackCount, long artistId) {
        this.trackCount = trackCount;
        this.artistId = artistId;
    }
}
