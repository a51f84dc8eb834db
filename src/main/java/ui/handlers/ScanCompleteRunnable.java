/*
 * Marks a scan as finished on the scan screen: the text reads 100%, the circular bar is set to
 * 100, and the four filter radio buttons are enabled again.
 */
package ui.handlers;

import android.widget.RadioButton;
import kotlin.jvm.internal.Intrinsics;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.srviews.SRTextView;

public final class ScanCompleteRunnable implements Runnable {
    public final ScanAudioActivity activity;

    @Override
    public final void run() {
        ScanAudioActivity scanAudioActivity = this.activity;
        // Each view comes from the activity's findCachedView, so every id here must be in its
        // layout or the call on the null result throws NullPointerException.
        Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
        ((SRTextView) scanAudioActivity.findCachedView(R.id.search_value)).setText("100%");
        ((CircularProgressBar) scanAudioActivity.findCachedView(R.id.circularProgressBar)).setProgress(100.0f);
        ((RadioButton) scanAudioActivity.findCachedView(R.id.sec_30)).setEnabled(true);
        ((RadioButton) scanAudioActivity.findCachedView(R.id.sec_60)).setEnabled(true);
        ((RadioButton) scanAudioActivity.findCachedView(R.id.k_50)).setEnabled(true);
        ((RadioButton) scanAudioActivity.findCachedView(R.id.k_100)).setEnabled(true);
    }

    public ScanCompleteRunnable(ScanAudioActivity scanAudioActivity) {
        this.activity = scanAudioActivity;
    }
}
