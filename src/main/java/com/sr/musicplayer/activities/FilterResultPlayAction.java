package com.sr.musicplayer.activities;

import android.content.Intent;

/**
 * Opens CurrentTrackActivity for the clicked filter result with RESTART_PLAYER set.
 */
public final class FilterResultPlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FilterResultActivity activity;
    public final Object track;

    public FilterResultPlayAction(FilterResultActivity activity, Object track) {
        super(0);
        this.activity = activity;
        this.track = track;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.activity, CurrentTrackActivity.class);
        // The track travels as the string produced by Gson.toJson, so the receiver must read it in the
        // same form.
        intent.putExtra("track", new com.google.gson.Gson().toJson(this.track));
        intent.putExtra("RESTART_PLAYER", true);
        this.activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
