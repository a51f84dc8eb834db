/*
 * Shared click handler for two screens: kind 0 asks CurrentTrackActivity to broadcast the
 * play/pause action, and any other kind opens PrivacyPolicyActivity from SettingsActivity. The
 * constructor accepts any AdsActivity, so the pairing of kind and target is checked only by the
 * casts when a click arrives.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.ads2.AdsActivity;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.PrivacyPolicyActivity;
import com.sr.musicplayer.activities.SettingsActivity;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PlayPauseClickListener(AdsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                // Only the action string is sent; no playback state is read or changed in this
                // class.
                currentTrackActivity.sendStatusBroadcast("com.sr.musicplayer.action.PLAYPAUSE");
                break;
            default:
                Activity activity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
        }
    }
}
