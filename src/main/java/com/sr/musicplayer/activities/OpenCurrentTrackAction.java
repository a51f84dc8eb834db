/*
 * A no-argument callback that, when invoked, opens CurrentTrackActivity from the held activity,
 * passing the held track as a JSON string and setting RESTART_PLAYER to true.
 */
package com.sr.musicplayer.activities;

import android.content.Intent;

public final class OpenCurrentTrackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SubFolderActivity activity;
    public final Object track;

    public OpenCurrentTrackAction(SubFolderActivity activity, Object track) {
        super(0);
        this.activity = activity;
        this.track = track;
    }

    @Override
    public final Object invoke() {
        Intent intent = new Intent(this.activity, CurrentTrackActivity.class);
        // Gson serializes the track by its runtime class, so the receiving side must parse the
        // JSON back as that same type.
        intent.putExtra("track", new com.google.gson.Gson().toJson(this.track));
        intent.putExtra("RESTART_PLAYER", true);
        this.activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
