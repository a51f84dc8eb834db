/*
 * Moves a track so that it plays right after the current one. It deletes any queued copy of the
 * track, matched by mediaStoreId, then inserts the track after the current track in the service's
 * static queue. The full queue is then saved off the main thread with InitDbAndSaveTask, a toast
 * is shown and the sheet is closed.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.model.Track;
import app.music.support.MediaUtils;
import app.music.support.InitDbAndSaveTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlayNextClickListener implements View.OnClickListener {
    public final Track track;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;

    public PlayNextClickListener(Track track, Activity activity, BottomSheetDialog bottomSheet) {
        this.track = track;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        Track srTrack = track;
        Activity activity = this.activity;
        Dialog bottomSheetDialog = this.bottomSheet;
        Intrinsics.checkNotNullParameter(srTrack, "$srTrack");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");

        // Drop the track from its old place in the queue before re-inserting it
        try {
            // Only the first entry with the same mediaStoreId is removed. Any exception thrown
            // while scanning is swallowed, and the insert below still runs.
            for (int i = 0; i < SRPlayMusicService.tracks.size(); ++i) {
                long mediaStoreId = srTrack.mediaStoreId;
                Track queued = SRPlayMusicService.tracks.get(i);
                if (mediaStoreId == queued.mediaStoreId) {
                    SRPlayMusicService.tracks.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
        }

        int i = SRPlayMusicService.currentTrack != null ? (CollectionsKt.indexOf(SRPlayMusicService.tracks, SRPlayMusicService.currentTrack) + 1) : 0;
        // The insert goes one past the current track, or to 0 when nothing is playing. Example:
        // queue [A,B,C], current B, track C. Removing C gives [A,B], B is at 1, so C goes to 2. If
        // the moved track was the current one, indexOf returns -1 and it goes to 0.
        int insertAt = SRPlayMusicService.currentTrack != null ? (CollectionsKt.indexOf(SRPlayMusicService.tracks, SRPlayMusicService.currentTrack) + 1) : i;
        SRPlayMusicService.tracks.add(insertAt, srTrack);
        ArrayList<Track> newTracks = SRPlayMusicService.tracks;
        NoOpAction callback = NoOpAction.instance;
        Intrinsics.checkNotNullParameter(newTracks, "newTracks");
        // The whole queue is saved, not only the moved track, and NoOpAction is passed as the
        // completion callback.
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity, newTracks, callback));
        Toast.makeText(activity, activity.getResources().getString(R.string.play_next), Toast.LENGTH_SHORT).show();
        bottomSheetDialog.dismiss();
    }
}
