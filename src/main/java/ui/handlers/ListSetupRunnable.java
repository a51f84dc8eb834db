/*
 * Runnable that fills a track list once its tracks are ready, either on an artist's track screen
 * (kind 0) or in the favorites fragment (any other kind). Each branch sets a vertical
 * LinearLayoutManager on a RecyclerView, wraps the tracks in a TrackListAdapter with its own click
 * handler, attaches it, and stores the adapter back on the owning screen. The target and tracks
 * are held unchanged from construction until run is called.
 */
package ui.handlers;

import android.widget.ProgressBar;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ArtistSubListActivity;
import com.sr.musicplayer.activities.ArtistTrackClickHandler;

import java.util.ArrayList;

import app.adapter.TrackListAdapter;
import app.library.FavoritesFragment;
import app.library.TrackClickLambda;
import app.model.Track;
import app.databinding.FragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ListSetupRunnable implements Runnable {
    /**
     * Selects the branch in run; kind 0 requires target to be an ArtistSubListActivity and any
     * other value a FavoritesFragment, or the cast fails.
     */
    public final int kind;
    public final Object target;
    /**
     * The list reference handed to the adapter; a null list fails the not-null check at the start
     * of either branch.
     */
    public final ArrayList tracks;

    public ListSetupRunnable(Object target, ArrayList tracks, int kind) {
        this.kind = kind;
        this.target = target;
        this.tracks = tracks;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ArtistSubListActivity artistSubListActivity = (ArtistSubListActivity) this.target;
                ArrayList tracksToAdd = this.tracks;
                Intrinsics.checkNotNullParameter(artistSubListActivity, "this$0");
                Intrinsics.checkNotNullParameter(tracksToAdd, "$tracksToAdd");
                ((ProgressBar) artistSubListActivity.findCachedViewById(R.id.progress)).setVisibility(View.GONE);
                ((RecyclerView) artistSubListActivity.findCachedViewById(R.id.artist_sub_list)).setLayoutManager(new LinearLayoutManager(artistSubListActivity, LinearLayoutManager.VERTICAL, false));
                // The progress bar is hidden first, then the click handler and the adapter are
                // both given this one track list.
                ArtistTrackClickHandler artistTrackClickHandler = new ArtistTrackClickHandler(artistSubListActivity, tracksToAdd);
                TrackListAdapter trackListAdapter = new TrackListAdapter(artistSubListActivity, tracksToAdd, true, 9, artistTrackClickHandler, artistSubListActivity);
                ((RecyclerView) artistSubListActivity.findCachedViewById(R.id.artist_sub_list)).setAdapter(trackListAdapter);
                // Stored so the activity keeps a handle on the adapter after this runnable
                // returns.
                artistSubListActivity.adapter = trackListAdapter;
                return;
            default:
                FavoritesFragment favoritesFragment = (FavoritesFragment) this.target;
                ArrayList trackList = this.tracks;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                Intrinsics.checkNotNullParameter(trackList, "$tracks");
                // The empty state is updated from the list size, but the code goes on regardless,
                // so an empty list still gets an adapter with zero items.
                favoritesFragment.updateEmptyState(trackList.size());
                // Track.sortMode and Track.sortReverse are static fields shared by all Track code;
                // they are reset from the saved sort settings before the adapter is built.
                Track.sortMode = favoritesFragment.getSaveValues().getTrackSorting();
                Track.sortReverse = favoritesFragment.getSaveValues().getTrackSortingOrder();
                FragmentBinding fragmentBinding = favoritesFragment.binding;
                // If binding is null, throwUninitializedPropertyAccessException throws, so the
                // throw null after it is never reached.
                if (fragmentBinding != null) {
                    RecyclerView recyclerView = fragmentBinding.tracksList;
                    favoritesFragment.requireContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(favoritesFragment.requireContext(), LinearLayoutManager.VERTICAL, false));
                    FragmentActivity fragmentActivity = favoritesFragment.requireActivity();
                    TrackClickLambda trackClickLambda = new TrackClickLambda(favoritesFragment);
                    TrackListAdapter favoritesAdapter = new TrackListAdapter(fragmentActivity, trackList, true, 5, trackClickLambda, favoritesFragment);
                    // binding is read again rather than reused, so it is checked a second time
                    // before the adapter is attached.
                    FragmentBinding fragmentBinding2 = favoritesFragment.binding;
                    if (fragmentBinding2 != null) {
                        fragmentBinding2.tracksList.setAdapter(favoritesAdapter);
                        favoritesFragment.adapter = favoritesAdapter;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
