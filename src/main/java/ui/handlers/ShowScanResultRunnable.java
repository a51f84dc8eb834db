/*
 * Reports the result of an audio scan on the UI thread by reading the static list
 * ScanAudioActivity.scannedTracks, which the scan fills, and either opening FilterResultActivity
 * and scheduling a progress reset or showing a short empty-list toast.
 */
package ui.handlers;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.FilterResultActivity;
import com.sr.musicplayer.activities.ScanAudioActivity;

/**
 * Posted to the UI thread by ScanAudioTask, and only when the scan was not stopped.
 */
public final class ShowScanResultRunnable implements Runnable {

    /**
     * The screen that launches the next activity, supplies resources for the toast and is handed
     * on to ResetProgressRunnable.
     */
    public final ScanAudioActivity activity;

    public ShowScanResultRunnable(ScanAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScanAudioActivity scanAudioActivity = activity;
        // Fails fast with an exception if the runnable was built with a null activity, before any
        // intent or toast is created.
        Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
        // An empty result list only shows a toast. Otherwise the filter screen opens, and 1500 ms
        // later ResetProgressRunnable runs on this thread's looper.
        if (!ScanAudioActivity.scannedTracks.isEmpty()) {
            scanAudioActivity.startActivity(new Intent(scanAudioActivity, FilterResultActivity.class));
            new Handler().postDelayed(new ResetProgressRunnable(scanAudioActivity), 1500L);
        } else {
            Toast.makeText(scanAudioActivity.getApplicationContext(), scanAudioActivity.getResources().getString(R.string.scan_audio_file_list_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
