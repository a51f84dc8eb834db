/*
 * Lets the folder list hand a tapped row's folder, position and view to its screen.
 */
package app.listeners;

import android.view.View;

import app.model.Folder;

/**
 * Gets a tap on a folder row's option icon, with the folder, its position and the row view.
 */
public interface FolderActionListener {

    void showFolderOptions(Folder folder, int position, View itemView);
}
