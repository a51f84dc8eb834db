package app.database.dao;

import app.model.Playlist;

import java.util.List;

/**
 * The `playlists` table (SRDatabase.playlistDao(), implemented by dao.PlaylistDaoImpl). As in
 * TrackDaoImpl, the method names are the ones the callers use, not what the SQL does.
 */
public interface PlaylistDao {
    /** All playlists, as an ArrayList. */
    List<Playlist> getAll();

    /** The playlist with this title, or null. */
    Playlist findByName(String title);

    /** Inserts a new playlist and returns its row id. */
    long insert(Playlist playlist);

    /** UPDATE: stores the playlist's title and image path under its id (rename, cover change). */
    void delete(Playlist playlist);

    /** DELETE: removes each listed playlist by id. */
    void insertAll(List<Playlist> playlists);
}
