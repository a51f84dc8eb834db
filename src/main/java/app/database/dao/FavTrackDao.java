/*
 * Favourites are removed and looked up by MediaStore id, while insert and getAll work with whole
 * FavTrack objects.
 */
package app.database.dao;

import app.model.FavTrack;

import java.util.List;

/** The `fav_track` table (SRDatabase.favTrackDao()). */
public interface FavTrackDao {
    List<FavTrack> getAll();

    void insert(FavTrack favTrack);

    void deleteById(long mediaStoreId);

    /** The favourite row of this MediaStore id, or null. */
    FavTrack findFavorite(long mediaStoreId);
}
