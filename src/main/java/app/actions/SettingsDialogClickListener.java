/*
 * Handles two dialog buttons, chosen by the action code. Action 0 opens the system screen that
 * grants this package permission to change system settings, then closes the ringtone dialog. Any
 * other value clears the sleep timer in saved settings, tells playback to stop its timer, and
 * closes the timer dialog. The context must be a CurrentTrackActivity for the second case, or the
 * cast throws.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import playback.PlaybackCommands;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener implements View.OnClickListener {

    public final Object context;
    public final Dialog dialog;
    public final int action;

    public SettingsDialogClickListener(Activity context, Dialog dialog, int action) {
        this.action = action;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 : {
                Activity activity = (Activity) this.context;
                Dialog setAsRingtoneDialog = this.dialog;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(setAsRingtoneDialog, "$setAsRingtoneDialog");
                // The package: URI opens the write-settings screen for this app rather than the
                // general list of apps.
                activity.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                setAsRingtoneDialog.dismiss();
                return;
            }
            default: {
                CurrentTrackActivity activity = (CurrentTrackActivity) this.context;
                Dialog timerDialog = this.dialog;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(timerDialog, "$timerDialog");
                // Both the stored sleep time and the selected option are reset to 0 before the
                // stop command, so the dialog will show no timer when it opens again.
                activity.getSaveValues().setSleepTime(0L);
                activity.getSaveValues().setSleepTimeSelectedValue(0);
                // The service gets the stop_sleep_timer command through PlaybackCommands so that
                // it cancels any timer it is running.
                PlaybackCommands.send(activity, "stop_sleep_timer");
                timerDialog.dismiss();
                return;
            }
        }
    }
}
