/*
 * Builds the track list of a playlist screen once the playlist's tracks are known. An empty list
 * only shows the empty view. Otherwise it hides that view, sets a vertical layout manager, copies
 * and sorts the tracks, and wraps them in a TrackListAdapter with a PlaylistTrackClickHandler. It
 * then stores the adapter on the activity, where later edits such as deletes find it. Each binding
 * access throws UninitializedPropertyAccessException if the activity's binding was never set.
 */
package ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sr.musicplayer.activities.PlaylistSongActivity;
import com.sr.musicplayer.activities.PlaylistTrackClickHandler;

import app.adapter.TrackListAdapter;
import app.binding.ActivityBinding;
import app.model.Track;
import kotlin.jvm.internal.Intrinsics;
import app.solver.ModelSorter;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistSetupTask implements Runnable {
    /**
     * Raw List, read as List<Track> in run; it is copied before sorting, so the caller's order is
     * left as it is.
     */
    public final List playlistTracks;
    public final PlaylistSongActivity activity;

    public PlaylistSetupTask(List list, PlaylistSongActivity playlistSongActivity) {
        this.playlistTracks = list;
        this.activity = playlistSongActivity;
    }

    @Override
    public final void run() {
        List<Track> tracks = this.playlistTracks;
        PlaylistSongActivity playlistSongActivity = this.activity;
        Intrinsics.checkNotNullParameter(tracks, "$playlistTracks");
        Intrinsics.checkNotNullParameter(playlistSongActivity, "this$0");
        // On empty input the recycler view keeps any earlier adapter, and the activity's adapter
        // field is not changed.
        if (tracks.isEmpty()) {
            ActivityBinding activityBinding = playlistSongActivity.binding;
            if (activityBinding != null) {
                activityBinding.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ActivityBinding activityBinding2 = playlistSongActivity.binding;
        if (activityBinding2 != null) {
            activityBinding2.emptyView.setVisibility(View.GONE);
            ActivityBinding activityBinding3 = playlistSongActivity.binding;
            if (activityBinding3 != null) {
                activityBinding3.recyclerView.setLayoutManager(new LinearLayoutManager(playlistSongActivity, LinearLayoutManager.VERTICAL, false));
                ArrayList sortedTracks = new ArrayList();
                sortedTracks.addAll(tracks);
                // Track.sortMode is static, so this value stays set for any other code that reads
                // it after this task.
                Track.sortMode = 1;
                ModelSorter.sort(sortedTracks);
                // The adapter and the click handler are both given the sorted copy, not the
                // original list.
                TrackListAdapter trackListAdapter = new TrackListAdapter(playlistSongActivity, sortedTracks, true, 2, new PlaylistTrackClickHandler(playlistSongActivity, sortedTracks), playlistSongActivity);
                ActivityBinding activityBinding4 = playlistSongActivity.binding;
                if (activityBinding4 != null) {
                    activityBinding4.recyclerView.setAdapter(trackListAdapter);
                    playlistSongActivity.adapter = trackListAdapter;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
