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

    List<Track> getRecent(int playlistId);

    List<Track> findByName(String folderName);

    void deleteById(long mediaStoreId);

    void renameById(String shortcutId, long mediaStoreId);

    void relocateById(String folderName, long mediaStoreId);

    Track findById(long mediaStoreId);

    int count(int playlistId);

    void updateAll(List<Track> tracks);

    // Other names callers use for the methods above.
    default Track getTrack(long mediaStoreId) {
        return findById(mediaStoreId);
    }

    default int getTrackCount(int playlistId) {
        return count(playlistId);
    }

    default int countByPlaylist(int playlistId) {
        return count(playlistId);
    }

    default List<Track> getTracksByFolder(String folderName) {
        return findByName(folderName);
    }

    default List<Track> getTracksInFolder(String folderName) {
        return findByName(folderName);
    }

    default void insertRecent(String shortcutId, long mediaStoreId) {
        renameById(shortcutId, mediaStoreId);
    }

    default void insert(String folderName, long mediaStoreId) {
        relocateById(folderName, mediaStoreId);
    }

    default void removeTrack(long mediaStoreId) {
        deleteById(mediaStoreId);
    }

    default void deleteAll(List<Track> tracks) {
        updateAll(tracks);
    }
}
