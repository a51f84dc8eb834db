package model;

/** Posted by the player service when it lacks the storage permission. */
public final class StoragePermissionEvent {
}
