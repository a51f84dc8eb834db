/*
 * The playlist counterpart of OptionsClickListener, with the same three-argument shape and a
 * single method.
 */
package app.callbacks;

import android.view.View;

import app.model.Playlist;

/**
 * Gets a tap on a playlist row's option icon, with the playlist, its position and the row view.
 */
public interface PlaylistOptionsCallback {

    void onOptionsClick(Playlist playlist, int position, View view);
}
