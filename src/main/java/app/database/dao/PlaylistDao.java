package app.database.dao;

import app.model.Playlist;

import java.util.List;

/** The `playlists` table (SRDatabase.playlistDao(), implemented by dao.PlaylistDaoImpl). */
public interface PlaylistDao {
    /** All playlists, as an ArrayList. */
    List<Playlist> getAll();

    /** The playlist with this title, or null. */
    Playlist findByName(String title);

    /** Inserts a new playlist and returns its row id. */
    long insert(Playlist playlist);

    /** Stores the playlist's title and image path under its id (rename, cover change). */
    void update(Playlist playlist);

    /** Removes each listed playlist by id. */
    void deleteAll(List<Playlist> playlists);
}
