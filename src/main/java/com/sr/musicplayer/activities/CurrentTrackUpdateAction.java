/*
 * Moves a track update onto the UI. invoke posts a SetTrackRunnable, built from the current-track
 * activity and a shared track holder, with runOnUiThread.
 */
package com.sr.musicplayer.activities;

import app.model.Track;

import ui.handlers.SetTrackRunnable;

public final class CurrentTrackUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CurrentTrackActivity activity;
    /**
     * This holds the Ref.ObjectRef itself, not its value, so the runnable sees whatever Track the
     * holder has when it runs.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<Track> trackHolder;

    public CurrentTrackUpdateAction(CurrentTrackActivity activity, kotlin.jvm.internal.Ref.ObjectRef<Track> trackHolder) {
        super(0);
        this.activity = activity;
        this.trackHolder = trackHolder;
    }

    @Override
    public Object invoke() {
        this.activity.runOnUiThread(new SetTrackRunnable(this.activity, this.trackHolder));
        return kotlin.Unit.INSTANCE;
    }
}
