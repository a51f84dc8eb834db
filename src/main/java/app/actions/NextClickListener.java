/*
 * Click handler that dispatches on kind; only kind 1 does anything, broadcasting the next-track
 * action through the target.
 */
package app.actions;

import android.view.View;

import com.sr.musicplayer.activities.CurrentTrackActivity;

/**
 * The player's next button (kind 1, target a CurrentTrackActivity): asks the service for the next
 * track.
 */
public final class NextClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NextClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind leaves the click with no effect. target is cast only inside this branch,
        // so a wrong target type throws only for kind 1.
        if (kind == 1) {
            ((CurrentTrackActivity) target).sendStatusBroadcast("com.sr.musicplayer.action.NEXT");
        }
    }
}
