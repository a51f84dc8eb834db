/*
 * Dispatches one click to one of four actions, chosen by the which code given at construction, on
 * a target whose runtime class must match that code. Codes 0 and 2 close a directory or theme
 * screen, 1 opens the current-track screen from a base activity, and any other value sends a
 * play/pause command from a current-track bar.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.DirectoryActivity;
import com.sr.musicplayer.activities.ThemeActivity;
import com.sr.musicplayer.srviews.CurrentTrackBar;

import kotlin.jvm.internal.Intrinsics;
import playback.PlaybackCommands;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int which;
    /**
     * Screen or bar the action runs against; onClick casts it to the class the which code expects,
     * so a mismatched pair throws ClassCastException at click time, not at construction.
     */
    public final Object target;

    public ActionClickListener(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                Activity activity = (DirectoryActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) target;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.startActivity(new Intent(baseActivity, CurrentTrackActivity.class));
                return;
            case 2:
                ThemeActivity themeActivity = (ThemeActivity) target;
                Intrinsics.checkNotNullParameter(themeActivity, "this$0");
                themeActivity.finish();
                return;
            default:
                // Every which other than 0, 1 or 2 lands here, so 3 or -1 also toggles playback.
                CurrentTrackBar currentTrackBar = (CurrentTrackBar) target;
                Intrinsics.checkNotNullParameter(currentTrackBar, "this$0");
                Context context = currentTrackBar.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                PlaybackCommands.send(context, "com.sr.musicplayer.action.PLAYPAUSE");
                return;
        }
    }
}
