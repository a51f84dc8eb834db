package com.sr.musicplayer.activities;

import app.model.Track;

import ui.handlers.SetTrackRunnable;

/**
 * Can run on any thread. The track update itself is always posted to the main thread via
 * SetTrackRunnable.
 */
public final class CurrentTrackUpdateAction extends ob.h_2 implements nb.a_2 {
    public final CurrentTrackActivity $activity;
    public final ob.n_2<Track> $tracks;

    public CurrentTrackUpdateAction(CurrentTrackActivity currentTrackActivity, ob.n_2<Track> trackRef) {
        super(0);
        this.$activity = currentTrackActivity;
        this.$tracks = trackRef;
    }

    @Override
    public Object b() {
        this.$activity.runOnUiThread(new SetTrackRunnable(this.$activity, this.$tracks));
        return eb.g_2.a;
    }
}
