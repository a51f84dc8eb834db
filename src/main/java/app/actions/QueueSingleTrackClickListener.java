/*
 * Click handler for a single track's add-to-queue entry. It checks the service's static in-memory
 * queue for the track's mediaStoreId. If the track is absent, it appends it and schedules
 * SaveTrackToDbTask. One of two toasts follows, and both outcomes end by dismissing the sheet.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.model.Track;
import app.music.support.MediaUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/* Adds a single track to the play queue unless it is already queued. */
public final class QueueSingleTrackClickListener implements View.OnClickListener {

    public final Track track;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;


    /**
     * Stores references only; nothing is validated until a click.
     */
    public QueueSingleTrackClickListener(Track track, Activity activity, BottomSheetDialog bottomSheetDialog) {
        this.track = track;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Track srTrack = this.track;
        Activity activity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;

        // Kotlin null checks that throw before any queue access if a field is null.
        Intrinsics.checkNotNullParameter(srTrack, "$srTrack");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");

        // Duplicates are matched by mediaStoreId, not by object identity.
        Collection queue = SRPlayMusicService.tracks;
        boolean notQueued = true;
        // An empty queue skips the scan and counts as not queued.
        if (!(queue instanceof Collection) || !queue.isEmpty()) {
            Iterator iterator = queue.iterator();
            // The loop ends at the first match or when the iterator runs out.
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    // The cast holds because the service list is an ArrayList<Track>.
                    Track queued = (Track) element;
                    if (queued.mediaStoreId == srTrack.mediaStoreId) {
                        notQueued = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // Already queued: the toast is shown and the sheet dismissed, and neither the in-memory
        // queue nor the database changes.
        if (!notQueued) {
            Toast.makeText(activity, activity.getResources().getString(R.string.track_already_in_queue), Toast.LENGTH_SHORT).show();
            bottomSheetDialog.dismiss();
            return;
        }
        // The in-memory queue is updated on this thread at once. The database write happens later
        // off the main thread, so the two can briefly differ.
        SRPlayMusicService.tracks.add(srTrack);
        // SaveTrackToDbTask receives the same Track object that was just appended in memory.
        MediaUtils.runOffMainThread(new SaveTrackToDbTask(activity, srTrack));
        Toast.makeText(activity, activity.getResources().getString(R.string.track_add_to_queue), Toast.LENGTH_SHORT).show();
        bottomSheetDialog.dismiss();
    }
}
