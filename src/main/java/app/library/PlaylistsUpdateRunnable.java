/*
 * Fills the playlists screen with a loaded list. An empty list shows the empty message, image and
 * ad frame, hides the recycler view and requests a native ad; any other list does the opposite. In
 * both cases it writes the count, such as the playlists string plus " (2)" for two playlists. It
 * also installs a fresh PlaylistAdapter, which it stores on the fragment.
 */
package app.library;
import kotlin.jvm.internal.Intrinsics;


import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import app.adapter.PlaylistAdapter;

import java.util.ArrayList;

public final class PlaylistsUpdateRunnable implements Runnable {
    public final PlaylistsFragment fragment;
    public final ArrayList playlists;

    public PlaylistsUpdateRunnable(ArrayList playlists, PlaylistsFragment fragment) {
        this.playlists = playlists;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ArrayList playlists = this.playlists;
        PlaylistsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(playlists, "$playlists");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Every view is read through findCachedViewById and cast, so the fragment's view must
        // still exist when this runs.
        if (playlists.isEmpty()) {
            ((TextView) fragment.findCachedViewById(R.id.message)).setText(fragment.requireContext().getResources().getString(R.string.empty_playlist));
            ((ImageView) fragment.findCachedViewById(R.id.empty_playlist)).setVisibility(View.VISIBLE);
            ((TextView) fragment.findCachedViewById(R.id.message)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.findCachedViewById(R.id.playlist)).setVisibility(View.GONE);


            ((LinearLayout) fragment.findCachedViewById(R.id.frame)).setVisibility(View.VISIBLE);
            // The native ad is requested only for the empty list.
            fragment.setupNativeAd();

        } else {
            ((ImageView) fragment.findCachedViewById(R.id.empty_playlist)).setVisibility(View.GONE);
            ((TextView) fragment.findCachedViewById(R.id.message)).setVisibility(View.GONE);
            ((RecyclerView) fragment.findCachedViewById(R.id.playlist)).setVisibility(View.VISIBLE);

            ((LinearLayout) fragment.findCachedViewById(R.id.frame)).setVisibility(View.GONE);

        }

        ((TextView) fragment.findCachedViewById(R.id.playlist_count)).setText(fragment.getResources().getString(R.string.playlists) + " (" + playlists.size() + ")");


        ((RecyclerView) fragment.findCachedViewById(R.id.playlist)).setLayoutManager(new LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false));

        // requireActivity throws IllegalStateException if the fragment is detached when this runs.
        FragmentActivity fragmentActivity = fragment.requireActivity();

        OpenPlaylistLambda openPlaylistLambda = new OpenPlaylistLambda(fragment);

        // The fragment itself goes in last; it implements PlaylistOptionsCallback, whose
        // onOptionsClick opens the options sheet.
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(
                fragmentActivity,
                playlists,
                openPlaylistLambda, fragment);

        ((RecyclerView) fragment.findCachedViewById(R.id.playlist)).setAdapter(playlistAdapter);
        // Stored so refreshViews can redraw it later.
        fragment.adapter = playlistAdapter;
    }
}
