package com.sr.musicplayer.activities;

import app.model.Track;

import app.music.support.InitDbAndSaveTask;

import support.TaskRunner;

import java.util.ArrayList;

/**
 * Callback taking one argument. It saves this playlist's full track list in the background and
 * hands the received item to PlaylistSongPlayAction.
 */
public final class PlaylistAddTracksAction extends ob.h_2 implements nb.l_2 {
    public final PlaylistSongActivity activity;
    public final ArrayList<Track> tracks;

    public PlaylistAddTracksAction(PlaylistSongActivity playlistSongActivity, ArrayList<Track> arrayList) {
        super(1);
        this.activity = playlistSongActivity;
        this.tracks = arrayList;
    }

    @Override
    public final Object f(Object obj) {
        a9.b_2.k(obj, "it");
        // The whole list is saved, not only the received item.
        TaskRunner.run(new InitDbAndSaveTask(this.activity, this.tracks, new PlaylistSongPlayAction(this.activity, obj)));
        return eb.g_2.a;
    }
}
