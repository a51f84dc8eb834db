package app.model;

/** Posted with the name of the folder whose tracks changed. */
public final class TrackChangedEvent {
    public final String name;

    public TrackChangedEvent(String name) {
        this.name = name;
    }
}
