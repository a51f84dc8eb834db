/*
 * Shows the device's artists. onCreateView builds FragmentArtistsBinding by hand, checking each
 * required child and throwing with the missing view's resource name. onViewCreated reads the
 * stored sort mode and queries and sorts the artists on a worker thread. It hands the sorted list
 * to ArtistsUpdateRunnable on the UI thread, and only while the fragment is still attached. Every
 * use of the adapter field is guarded by a null check, so a count event or refresh that arrives
 * before an adapter exists does nothing.
 */
package app.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.musicplayer.mp3player.music.player.tet.R;

import app.adapter.ArtistAdapter;
import app.data.media.MediaStoreQuery;
import app.databinding.FragmentArtistsBinding;
import app.model.Artist;
import app.model.ArtistTrackCountEvent;
import app.music.support.MediaUtils;
import app.solver.ModelSorter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Artist list screen. The list loads off the main thread in onViewCreated, and per-artist counts
 * arrive as ArtistTrackCountEvent events on the main thread.
 */
public final class ArtistsFragment extends BaseThemedFragment {
    /**
     * Assigned only when onCreateView finds every required child; otherwise onCreateView throws
     * before setting it.
     */
    public FragmentArtistsBinding binding;
    public ArtistAdapter adapter;
    /**
     * Id-to-view cache emptied by onDestroyView and clearViewCache; no code in this class adds
     * entries to it.
     */
    public Map<Integer, View> viewCache;

    public ArtistsFragment() {
        super();
        this.viewCache = new LinkedHashMap<Integer, View>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_artists, group, false);
        // Starts as artist_count so that a failed first lookup is named in the exception; each
        // later failing lookup overwrites it with its own id.
        int missingViewId = R.id.artist_count;
        TextView artistCountView = (TextView) ViewBindings.findChildViewById(rootView, R.id.artist_count);
        if (artistCountView != null) {
            // The root view is itself the RelativeLayout and is passed twice to the binding
            // constructor.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            RecyclerView artistsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.artists_list);
            if (artistsList != null) {
                TextView artistsPlaceholderView = (TextView) ViewBindings.findChildViewById(rootView, R.id.artists_placeholder);
                if (artistsPlaceholderView != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
                    if (imageView != null) {
                        TextView loadingView = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading);
                        if (loadingView != null) {
                            LinearLayout topBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.top_bar);
                            if (topBarLayout != null) {
                                this.binding = new FragmentArtistsBinding(rootLayout, artistCountView, rootLayout, artistsList, artistsPlaceholderView, imageView, loadingView, topBarLayout);
                                Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                return rootLayout;
                            } else {
                                missingViewId = R.id.top_bar;
                            }
                        } else {
                            missingViewId = R.id.loading;
                        }
                    } else {
                        missingViewId = R.id.image;
                    }
                } else {
                    missingViewId = R.id.artists_placeholder;
                }
            } else {
                missingViewId = R.id.artists_list;
            }
        }
        // Reached only when a required child is missing; getResourceName turns the id into
        // readable text for the message.
        String resourceName = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * Linear search for the artist whose id equals event.artistId; only the first match gets the
     * new trackCnt and a single-row notifyItemChanged. An unknown id or a null adapter changes
     * nothing. Example: ids [4, 9, 12] and an event for 9 update index 1 and redraw row 1 only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void RefreshArtistCount(ArtistTrackCountEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ArtistAdapter adapter = this.adapter;
        if (adapter != null) {
            long artistId = event.artistId;
            int count = event.trackCount;
            int size = adapter.artists.size();
            for (int i = 0; i < size; i++) {
                if (adapter.artists.get(i).id == artistId) {
                    adapter.artists.get(i).trackCnt =count;
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Artist.sortMode is static and read by the sort, so it is set before the worker starts; 1
        // is used when no "artist_sorting" value is stored.
        Artist.sortMode = getSaveValues().prefs.getInt("artist_sorting", 1);
        MediaUtils.runOffMainThread(() -> {
            ArrayList<Artist> artists = MediaStoreQuery.Queries.artists(this.requireContext());
            ModelSorter.sort(artists);
            // The query can finish after the fragment is detached; posting is skipped then,
            // because requireActivity would throw.
            if (getContext() != null && isAdded()) {
                Activity activity = this.requireActivity();
                ArtistsFragment fragment = this;
                activity.runOnUiThread(new ArtistsUpdateRunnable(fragment, artists));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Rebinds every row of the current adapter; nothing happens before an adapter exists.
     */
    @Override
    public void refreshViews() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
