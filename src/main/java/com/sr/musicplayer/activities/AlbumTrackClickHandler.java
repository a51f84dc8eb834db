/*
 * Turns a tap on an album track row into a request to play it. invoke wraps the tapped item in an
 * AlbumTrackPlayAction and hands that action, the album activity and the album's track list to an
 * InitDbAndSaveTask run through MediaUtils.runOffMainThread.
 */
package com.sr.musicplayer.activities;

import app.model.Track;
import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;

import java.util.ArrayList;

/**
 * Click handler for an album's track list. The clicked item becomes the play action for
 * InitDbAndSaveTask.
 */
public final class AlbumTrackClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final AlbumSubActivity activity;
    /**
     * The album's full track list. Every tap passes the same list to InitDbAndSaveTask, with only
     * the play action changing.
     */
    public final ArrayList<Track> tracks;

    public AlbumTrackClickHandler(AlbumSubActivity activity, ArrayList<Track> tracks) {
        super(1);
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public kotlin.Unit invoke(Object it) {
        AlbumSubActivity albumSubActivity = this.activity;
        ArrayList<Track> tracks = this.tracks;
        AlbumTrackPlayAction playAction = new AlbumTrackPlayAction(albumSubActivity, it);
        // The task gets the activity itself as its context, while the artist handler gives its
        // task the application context.
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(albumSubActivity, tracks, playAction));
        return kotlin.Unit.INSTANCE;
    }
}
