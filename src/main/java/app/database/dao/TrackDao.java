/*
 * Declares reads of tracks by playlist, folder or MediaStore id, bulk inserts and deletes, a
 * per-playlist count, and updates of a track's shortcut id and folder name keyed by its MediaStore
 * id.
 */
package app.database.dao;

import app.model.Track;

import java.util.List;

/**
 * The `tracks` table (SRDatabase.trackDao(), implemented by TrackDaoImpl). Rows with playlist_id 0
 * are the library cache; a playlist's members are copies with playlist_id set.
 */
public interface TrackDao {
    void insertAll(List<Track> tracks);

    List<Track> getAll();

    List<Track> getByPlaylist(int playlistId);

    List<Track> findByFolder(String folderName);

    void deleteById(long mediaStoreId);

    void updateShortcutId(String shortcutId, long mediaStoreId);

    void updateFolderName(String folderName, long mediaStoreId);

    Track findById(long mediaStoreId);

    int count(int playlistId);

    void deleteAll(List<Track> tracks);
}
