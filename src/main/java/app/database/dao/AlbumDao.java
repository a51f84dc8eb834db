/*
 * Three operations only: read all albums, add one, and update one matched by id.
 */
package app.database.dao;

import app.model.Album;

import java.util.List;

/** The `albums` table (SRDatabase.albumDao()). */
public interface AlbumDao {
    List<Album> getAll();

    void insert(Album album);

    void update(Album album);
}
