/*
 * Shared click handler for three screens, chosen by kind: kind 0 broadcasts the previous-track
 * action from CurrentTrackActivity, kind 1 opens CurrentTrackActivity from MainActivity, and any
 * other kind opens SelectPlayerThemeActivity from SettingsActivity. target is cast for its kind on
 * each click, so building the handler with a mismatched activity fails only when the view is
 * tapped.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.ads2.AdsActivity;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SelectPlayerThemeActivity;
import com.sr.musicplayer.activities.SettingsActivity;

public final class PreviousClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PreviousClickListener(AdsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                currentTrackActivity.sendStatusBroadcast("com.sr.musicplayer.action.PREVIOUS");
                break;
            case 1:
                // The plain Intent adds no flags, so the launch mode declared for
                // CurrentTrackActivity decides whether each tap creates a new instance.
                Activity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, CurrentTrackActivity.class));
                break;
            default:
                Activity activity2 = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.startActivity(new Intent(activity2, SelectPlayerThemeActivity.class));
                break;
        }
    }
}
