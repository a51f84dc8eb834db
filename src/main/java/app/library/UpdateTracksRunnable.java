/*
 * UI-thread step of FavoritesFragment's resume reload: applies the empty state for the loaded
 * count, then replaces the adapter's trackList contents with the loaded tracks and redraws.
 */
package app.library;

import java.util.ArrayList;

import app.adapter.TrackListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTracksRunnable implements Runnable {
    public final FavoritesFragment fragment;
    public final ArrayList tracks;

    @Override
    public final void run() {
        FavoritesFragment fragment = this.fragment;
        ArrayList loadedTracks = tracks;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(loadedTracks, "$tracks");

        try {
            // Runs before the adapter check, so the empty message still appears when adapter is
            // null.
            fragment.updateEmptyState(loadedTracks.size());

            TrackListAdapter trackListAdapter = fragment.adapter;
            if (trackListAdapter != null) {
                // Clearing and refilling keeps the same list object the adapter already holds,
                // rather than replacing it.
                trackListAdapter.trackList.clear();
                trackListAdapter.trackList.addAll(loadedTracks);
                trackListAdapter.notifyDataSetChanged();
            }
        } catch (Exception exc) {
        }

    }

    public UpdateTracksRunnable(FavoritesFragment fragment, ArrayList tracks) {
        super();
        this.fragment = fragment;
        this.tracks = tracks;
    }
}
