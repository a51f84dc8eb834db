package app.model;

/**
 * Immutable pair of a trackCount and a folderName; with no equals override, equality is by identity.
 */
public final class FolderTrackCountEvent {
    public final int trackCount;
    public final String folderName;

    public FolderTrackCountEvent(int trackCount, String folderName) {
        this.trackCount = trackCount;
        this.folderName = folderName;
    }
}
