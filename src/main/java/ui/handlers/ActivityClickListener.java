/*
 * One click listener type serves four screens, choosing its action by the kind code given at
 * construction and casting the stored activity to the class that action needs. Kind 0 sends a back
 * press to a FilterResultActivity, kind 1 closes a ScanAudioActivity unless a scan is running,
 * kind 2 closes a TutorialActivity, and any other kind opens the song queue sheet for a plain
 * Activity.
 */
package ui.handlers;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.FilterResultActivity;
import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.activities.TutorialActivity;

import app.actions.SongQueueSheet;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements android.view.View.OnClickListener {
    /**
     * Chooses the branch in onClick, so it must match the concrete class of target or the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityClickListener(Activity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FilterResultActivity filterResultActivity = (FilterResultActivity) this.target;
                Intrinsics.checkNotNullParameter(filterResultActivity, "this$0");
                filterResultActivity.onBackPressed();
                return;
            case 1:
                ScanAudioActivity scanAudioActivity = (ScanAudioActivity) this.target;
                Intrinsics.checkNotNullParameter(scanAudioActivity, "this$0");
                // While scanning is true, a click only shows a short toast and the screen stays
                // open; it finishes only once the flag is false.
                if (scanAudioActivity.scanning) {
                    Toast.makeText(scanAudioActivity.getApplicationContext(), scanAudioActivity.getResources().getString(R.string.scaning_in_progress), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    scanAudioActivity.finish();
                    return;
                }
            case 2:
                TutorialActivity tutorialActivity = (TutorialActivity) this.target;
                Intrinsics.checkNotNullParameter(tutorialActivity, "this$0");
                tutorialActivity.finish();
                return;
            default:
                Activity activity = (Activity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                SongQueueSheet.showSongQueue(activity);
                return;
        }
    }
}
