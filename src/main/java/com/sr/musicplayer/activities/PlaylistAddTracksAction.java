package com.sr.musicplayer.activities;

import app.model.Track;

import app.music.support.InitDbAndSaveTask;

import app.music.support.MediaUtils;

import java.util.ArrayList;

/**
 * Callback taking one argument. It saves this playlist's full track list in the background and
 * hands the received item to PlaylistSongPlayAction.
 */
public final class PlaylistAddTracksAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PlaylistSongActivity activity;
    public final ArrayList<Track> tracks;

    public PlaylistAddTracksAction(PlaylistSongActivity playlistSongActivity, ArrayList<Track> arrayList) {
        super(1);
        this.activity = playlistSongActivity;
        this.tracks = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
        // The whole list is saved, not only the received item.
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(this.activity, this.tracks, new PlaylistSongPlayAction(this.activity, obj)));
        return kotlin.Unit.INSTANCE;
    }
}
