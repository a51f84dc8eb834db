/*
 * Click handler for a bottom-sheet action that queues one track. On click it scans the service's
 * shared static track list for a matching mediaStoreId. If none is found, it appends the track in
 * memory, hands SaveTrackTask to a background thread to persist it, and confirms with a toast.
 * Either way the sheet is dismissed, so one click makes at most one queue change.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.model.Track;
import app.music.support.MediaUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

/**
 * Adds one track to the end of the play queue unless a track with the same mediaStoreId is already
 * there.
 */
public final class AddTrackToQueueClickListener implements View.OnClickListener {
    public final Track track;
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;

    public AddTrackToQueueClickListener(Track track, Activity activity, BottomSheetDialog bottomSheet) {
        this.track = track;
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        Track srTrack = track;
        Activity activity = this.activity;
        Dialog bottomSheetDialog = this.bottomSheet;
        // Kotlin null checks; each one throws if its field is null, before the queue is read or
        // changed.
        Intrinsics.checkNotNullParameter(srTrack, "$srTrack");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Iterable queue = SRPlayMusicService.tracks;
        boolean notInQueue = true;
        // An empty queue skips the scan and counts as not queued.
        if (!(queue instanceof Collection) || !((Collection)queue).isEmpty()) {
            Iterator iterator = queue.iterator();

            while(iterator.hasNext()) {
                Track it = (Track)iterator.next();
                // Identity is the mediaStoreId value, so a different Track object for the same
                // media counts as already queued.
                if (it.mediaStoreId == srTrack.mediaStoreId) {
                    notInQueue = false;
                    break;
                }
            }
        }

        if (notInQueue) {
            // The in-memory queue changes at once; the database write follows on a background
            // thread.
            SRPlayMusicService.tracks.add(srTrack);
            // SaveTrackTask receives the very Track instance that was just appended to the
            // in-memory list.
            MediaUtils.runOffMainThread(new SaveTrackTask(activity, srTrack));
            Toast.makeText(activity, activity.getString(R.string.track_add_to_queue), Toast.LENGTH_SHORT).show();
            bottomSheetDialog.dismiss();
        } else {
            // The sheet closes in both branches, with a different toast for each.
            Toast.makeText(activity, activity.getResources().getString(R.string.track_already_in_queue), Toast.LENGTH_SHORT).show();
            bottomSheetDialog.dismiss();
        }

    }
}
