/*
 * Turns a tap on an artist track row into a request to play it. invoke builds an
 * ArtistTrackPlayAction for the tapped item and runs an InitDbAndSaveTask with it and the artist's
 * track list through MediaUtils.runOffMainThread.
 */
package com.sr.musicplayer.activities;

import app.model.Track;
import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;

import android.content.Context;

import java.util.ArrayList;

/**
 * Click handler for an artist's track list. The clicked item becomes the play action for
 * InitDbAndSaveTask.
 */
public final class ArtistTrackClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArtistSubListActivity activity;
    public final ArrayList<Track> tracks;

    public ArtistTrackClickHandler(ArtistSubListActivity activity, ArrayList<Track> tracks) {
        super(1);
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public Object invoke(Object it) {
        // The task gets the application context, but the play action keeps the activity, because
        // it must call startActivity with it.
        Context applicationContext = this.activity.getApplicationContext();
        ArrayList<Track> tracks = this.tracks;
        // The tapped item is passed on untyped, and ArtistTrackPlayAction serializes it with Gson
        // as is.
        ArtistTrackPlayAction playAction = new ArtistTrackPlayAction(this.activity, it);
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(applicationContext, tracks, playAction));
        return kotlin.Unit.INSTANCE;
    }
}
