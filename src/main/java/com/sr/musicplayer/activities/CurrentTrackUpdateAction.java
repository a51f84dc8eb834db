package com.sr.musicplayer.activities;

import app.model.Track;

import ui.handlers.SetTrackRunnable;

/**
 * Can run on any thread. The track update itself is always posted to the main thread via
 * SetTrackRunnable.
 */
public final class CurrentTrackUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CurrentTrackActivity $activity;
    public final kotlin.jvm.internal.Ref.ObjectRef<Track> $tracks;

    public CurrentTrackUpdateAction(CurrentTrackActivity currentTrackActivity, kotlin.jvm.internal.Ref.ObjectRef<Track> trackRef) {
        super(0);
        this.$activity = currentTrackActivity;
        this.$tracks = trackRef;
    }

    @Override
    public Object invoke() {
        this.$activity.runOnUiThread(new SetTrackRunnable(this.$activity, this.$tracks));
        return kotlin.Unit.INSTANCE;
    }
}
