package app.model;

/** Posted when playlists or their covers changed, so the playlist list reloads. */
public final class CoverUpdatedEvent {
}
