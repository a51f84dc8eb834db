/*
 * One method only, so Java and Kotlin callers can implement it as a lambda.
 */
package app.callbacks;

import android.view.View;

import app.model.Track;

/**
 * Gets a tap on a track row's option icon in TrackAdapter, with the track, its position and the row
 * view.
 */
public interface OptionsClickListener {

    void onMenuClick(Track track, int position, View view);
}
