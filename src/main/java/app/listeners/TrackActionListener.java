/*
 * One callback through which a track row's options tap reaches the screen, as
 * ArtistSubListActivity shows by implementing it.
 */
package app.listeners;

import android.view.View;

import app.model.Track;

/**
 * The track-row options listener: TrackListAdapter hands it the track whose option icon was tapped,
 * with the row's position and view.
 */
public interface TrackActionListener {

    void onArrowClick(Track track, int position, View itemView);
}
