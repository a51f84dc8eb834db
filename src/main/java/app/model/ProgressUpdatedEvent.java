/*
 * Carries one int, progress, fixed at construction.
 */
package app.model;

/** Posted by the player service with the playback position. */
public final class ProgressUpdatedEvent {
    public final int progress;

    public ProgressUpdatedEvent(int progress) {
        this.progress = progress;
    }
}
