/*
 * Shared click handler for three cases picked by kind: kind 0 broadcasts skip-forward from
 * CurrentTrackActivity, kind 1 opens WidgetActivity from SettingsActivity, and any other kind
 * dismisses a Dialog. target is typed as Object so it can hold the Dialog, which means each cast
 * is checked only on click.
 */
package ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.SettingsActivity;
import com.sr.musicplayer.activities.WidgetActivity;

public final class SkipForwardClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SkipForwardClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                currentTrackActivity.sendStatusBroadcast("com.sr.musicplayer.action.SKIP_FORWARD");
                break;
            case 1:
                Activity activity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, WidgetActivity.class));
                break;
            // Every kind other than 0 and 1 expects a Dialog as target and only dismisses it.
            default:
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$conformCoverImageDialog");
                dialog.dismiss();
                break;
        }
    }
}
