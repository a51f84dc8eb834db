/*
 * Handles a click on one playlist track. It checks that the clicked item is not null, then queues
 * InitDbAndSaveTask off the main thread with the playlist's whole track list. A
 * PlaylistSongPlayAction for the clicked item is handed to the same task.
 */
package com.sr.musicplayer.activities;

import app.model.Track;

import app.music.support.InitDbAndSaveTask;

import app.music.support.MediaUtils;

import java.util.ArrayList;

/**
 * Callback taking one argument. It saves this playlist's full track list in the background and
 * hands the received item to PlaylistSongPlayAction.
 */
public final class PlaylistTrackClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PlaylistSongActivity activity;
    public final ArrayList<Track> tracks;

    public PlaylistTrackClickHandler(PlaylistSongActivity activity, ArrayList<Track> tracks) {
        // super(1) records the function's arity: one argument.
        super(1);
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public final Object invoke(Object item) {
        // A null item throws here, naming "it", before any task is queued.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
        // The whole list is saved, not only the received item.
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(this.activity, this.tracks, new PlaylistSongPlayAction(this.activity, item)));
        return kotlin.Unit.INSTANCE;
    }
}
