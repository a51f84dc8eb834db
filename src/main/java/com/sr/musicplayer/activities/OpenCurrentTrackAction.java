package com.sr.musicplayer.activities;

import android.content.Intent;

/**
 * Zero-argument callback that opens CurrentTrackActivity for the given track.
 */
public final class OpenCurrentTrackAction extends ob.h_2 implements nb.a_2 {
    public final SubFolderActivity activity;
    public final Object track;

    public OpenCurrentTrackAction(SubFolderActivity subFolderActivity, Object obj) {
        super(0);
        this.activity = subFolderActivity;
        this.track = obj;
    }

    @Override
    public final Object b() {
        Intent intent = new Intent(this.activity, CurrentTrackActivity.class);
        intent.putExtra("track", new y9.h_2().f(this.track));
        // RESTART_PLAYER is always true here, and the track travels serialized under "track".
        intent.putExtra("RESTART_PLAYER", true);
        this.activity.startActivity(intent);
        return eb.g_2.a;
    }
}
