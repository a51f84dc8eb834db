/*
 * Reads, adds and removes hidden-folder rows, each identified only by its title.
 */
package app.database.dao;

import app.model.TitleHolder;

import java.util.List;

/** The `folder_option` table of hidden folders (SRDatabase.folderOptionDao()). */
public interface FolderOptionDao {
    List<TitleHolder> getAll();

    void insert(TitleHolder folder);

    void deleteByName(String title);
}
