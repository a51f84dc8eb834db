package ui.handlers;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sr.musicplayer.activities.PlaylistSongActivity;
import com.sr.musicplayer.activities.PlaylistAddTracksAction;

import app.adapter.TrackListAdapter;
import app.binding.ActivityBinding;
import app.model.Track;
import kotlin.jvm.internal.Intrinsics;
import app.solver.ModelSorter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills PlaylistSongActivity's list. It shows the empty view when there are no tracks; otherwise
 * it builds a sorted adapter. binding must be initialised before this task runs, or
 * throwUninitialized throws.
 */
public final class PlaylistSetupTask implements Runnable {
    public final List playlistTracks;
    public final PlaylistSongActivity activity;

    public PlaylistSetupTask(List list, PlaylistSongActivity playlistSongActivity) {
        this.playlistTracks = list;
        this.activity = playlistSongActivity;
    }

    @Override
    public final void run() {
        List<Track> list = this.playlistTracks;
        PlaylistSongActivity playlistSongActivity = this.activity;
        Intrinsics.checkNotNullParameter(list, "$playlistTracks");
        Intrinsics.checkNotNullParameter(playlistSongActivity, "this$0");
        // On empty input no adapter is created, so activity.adapter keeps whatever value it had
        // before.
        if (list.isEmpty()) {
            ActivityBinding activityBinding = playlistSongActivity.binding;
            if (activityBinding != null) {
                activityBinding.emptyView.setVisibility(0);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ActivityBinding activityBinding2 = playlistSongActivity.binding;
        if (activityBinding2 != null) {
            activityBinding2.emptyView.setVisibility(8);
            ActivityBinding activityBinding3 = playlistSongActivity.binding;
            if (activityBinding3 != null) {
                activityBinding3.recyclerView.setLayoutManager(new LinearLayoutManager(playlistSongActivity, 1, false));
                // Sorting a copy leaves the caller's list in its original order.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(list);
                // Track.sortMode is static, so the value set here stays in effect after this task.
                Track.sortMode = 1;
                ModelSorter.sort(arrayList);
                TrackListAdapter trackListAdapter = new TrackListAdapter(playlistSongActivity, arrayList, true, 2, new PlaylistAddTracksAction(playlistSongActivity, arrayList), playlistSongActivity);
                ActivityBinding activityBinding4 = playlistSongActivity.binding;
                if (activityBinding4 != null) {
                    activityBinding4.recyclerView.setAdapter(trackListAdapter);
                    // The adapter is stored on the activity only after it is attached to the
                    // RecyclerView.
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
