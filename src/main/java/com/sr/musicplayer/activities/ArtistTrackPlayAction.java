package com.sr.musicplayer.activities;

import android.content.Intent;

/**
 * Opens CurrentTrackActivity for the clicked artist track with RESTART_PLAYER set.
 */
public final class ArtistTrackPlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ArtistSubListActivity $activity;
    public final Object $it;

    public ArtistTrackPlayAction(ArtistSubListActivity artistSubListActivity, Object track) {
        super(0);
        this.$activity = artistSubListActivity;
        this.$it = track;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.$activity, CurrentTrackActivity.class);
        // The track travels as the string produced by y9.h_2, so the receiver must read it in the
        // same form.
        intent.putExtra("track", new com.google.gson.Gson().toJson(this.$it));
        intent.putExtra("RESTART_PLAYER", true);
        this.$activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
