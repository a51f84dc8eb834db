/*
 * Step posted to the UI thread by the scan loop that shows one progress value as both a percentage
 * label and a circular bar position.
 */
package ui.handlers;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import kotlin.jvm.internal.Intrinsics;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.srviews.SRTextView;

public final class ScanProgressRunnable implements Runnable {

    /**
     * The percentage of tracks processed, as computed by ScanAudioTask.
     */
    public final int progress;

    public final ScanAudioActivity activity;

    public ScanProgressRunnable(ScanAudioActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ScanAudioActivity scanAudioActivity = activity;
        int percent = progress;
        Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
        ((SRTextView) scanAudioActivity.findCachedView(R.id.search_value)).setText(percent + "%");
        ((CircularProgressBar) scanAudioActivity.findCachedView(R.id.circularProgressBar)).setProgress((float) percent);
    }
}
