/*
 * Wraps one Track reference, fixed at construction; the object is shared, not copied.
 */
package app.model;

public final class TrackRef {
    public final Track track;

    public TrackRef(Track track) {
        this.track = track;
    }
}
