/*
 * Resets the scan screen's progress text to 0% and its circular bar to 0. It is a Runnable so it
 * can be posted to the UI thread that owns these views.
 */
package ui.handlers;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import kotlin.jvm.internal.Intrinsics;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.srviews.SRTextView;

public final class ResetProgressRunnable implements Runnable {
    public final ScanAudioActivity activity;

    @Override
    public final void run() {
        ScanAudioActivity scanAudioActivity = this.activity;
        // Both views are found through findCachedView, so each must exist in the activity's layout
        // or the call on it throws NullPointerException.
        Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
        ((SRTextView) scanAudioActivity.findCachedView(R.id.search_value)).setText("0%");
        ((CircularProgressBar) scanAudioActivity.findCachedView(R.id.circularProgressBar)).setProgress(0.0f);
    }

    public ResetProgressRunnable(ScanAudioActivity activity) {
        this.activity = activity;
    }
}
