/*
 * Shows the user's favourite tracks in a list and switches to an empty message with a native ad
 * when none remain. loadFavorites reads the favourites from the shared Room database and resolves
 * each one to a Track. onViewCreated passes the first result to ListSetupRunnable. onResume
 * reloads only once adapter is set and passes the list to UpdateTracksRunnable. The event-bus
 * handler and the track options menu remove rows from the adapter, then pass the adapter's
 * remaining count to updateEmptyState. That method dereferences binding, so it must run after
 * onCreateView.
 */
package app.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.viewbinding.ViewBindings;

import app.actions.SongMenus;
import app.adapter.TrackListAdapter;
import app.ads2.AdManager;
import config.AdConfig;
import app.databinding.FragmentBinding;
import app.listeners.TrackActionListener;
import app.model.FavTrack;
import app.model.IdRef;
import app.model.ThemeColor;
import app.model.Track;
import app.music.support.MediaUtils;
import app.music.support.PrefsStore;
import util.AppThemes;
import ui.handlers.ListSetupRunnable;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FavoritesFragment extends BaseThemedFragment implements TrackActionListener {

    /**
     * Count that updateEmptyState treats as empty; the static initializer sets it to 0.
     */
    public static final int EMPTY_COUNT;

    /**
     * Not assigned in this class. While it is null, onResume skips the reload and
     * TrackRemoveFromFav and DeleteTrackAction skip their row removal.
     */
    public TrackListAdapter adapter;
    /**
     * Maps view ids to views found under getView(). findViewCached fills it; onDestroyView and
     * clearViewCache empty it, so views from a destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache;
    /**
     * Assigned only in onCreateView, and only when all three required child views are found.
     */
    public FragmentBinding binding;

    public FavoritesFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Blocking: it runs database queries, so both callers schedule it with
     * MediaUtils.runOffMainThread. The result follows the reversed favourites order. A favourite
     * is left out when its track lookup returns null or throws, so the list can be shorter than
     * the favourites table. The first requireContext throws if the fragment is not attached.
     */
    public static final ArrayList loadFavorites(FavoritesFragment fragment) {
        Objects.requireNonNull(fragment);
        ArrayList tracks = new ArrayList();
        Context context = fragment.requireContext();

        // Lazily create the shared database instance
        if (SRDatabase.database == null) {
            // Double-checked creation: the outer test avoids locking once the database exists, and
            // the inner test, under the lock on SRDatabase's Kotlin class object, keeps two
            // threads from both building it.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // Room runs its queries on one dedicated background thread.
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    builder.addCallback(new SRDatabase.Companion.DatabaseCreateCallback(context));
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }

        SRDatabase db = SRDatabase.database;
        Intrinsics.checkNotNull(db);
        List<FavTrack> favList = db.favTrackDao().getAll();

        // Newest favourite first: the loop below walks the reversed copy.
        if (favList.size() <= 1) {
            // Reversing zero or one entries changes nothing, so a plain copy is taken instead.
            favList = CollectionsKt.toList(favList);
        } else {
            favList = CollectionsKt.toMutableList(favList);
            Collections.reverse(favList);
        }

        for (FavTrack favTrack : favList) {
            try {
                // requireContext runs again for each favourite. If the fragment detaches mid-loop
                // it throws, the empty catch below swallows it, and every later favourite fails
                // the same way and is skipped.
                Context lookupContext = fragment.requireContext();

                if (SRDatabase.database == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            RoomDatabase.Builder builder = Room.databaseBuilder(lookupContext.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                            builder.addCallback(new SRDatabase.Companion.DatabaseCreateCallback(lookupContext));
                            SRDatabase.database = (SRDatabase) builder.build();
                        }
                    }
                }

                SRDatabase lookupDb = SRDatabase.database;
                Intrinsics.checkNotNull(lookupDb);
                // Looked up by mediaStoreId; a null result leaves this favourite out of the
                // returned list.
                Track song = lookupDb.trackDao().findById(favTrack.mediaStoreId);

                if (song != null) {
                    tracks.add(song);
                }
            } catch (Exception exc) {
            }
        }

        return tracks;
    }

    /**
     * The view id being checked is stored in missingViewId before each lookup so the exception names the first
     * missing view.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_fav, viewGroup, false);
        int missingViewId = R.id.frame;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.frame);
        if (linearLayout != null) {
            missingViewId = R.id.message;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.message);
            if (textView != null) {
                missingViewId = R.id.tracks_list;
                // The inflated root doubles as the binding's root and as one of its layout fields,
                // so it is passed twice below.
                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.tracks_list);
                if (recyclerView != null) {
                    binding = new FragmentBinding(relativeLayout, linearLayout, textView, relativeLayout, recyclerView);
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
                    return relativeLayout;
                }
            }
        }
        // Reached only when a lookup failed; missingViewId still holds the id that was not found,
        // and getResourceName turns it into a readable name.
        String resourceName = inflate.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, findViewCached after a later onCreateView could return views from the old,
        // detached hierarchy.
        this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adManager is inherited from BaseThemedFragment and may be null; it is resumed only when
        // set.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.resume();
        }
        // While adapter is still null, no reload runs, so the first list comes only from the
        // onViewCreated load.
        if (this.adapter != null) {
            MediaUtils.runOffMainThread(new LoadAndShowTracks());
        }
    }

    /**
     * Background reload for onResume. The result reaches the UI only when getActivity() and getContext() are
     * non-null and isAdded() holds; otherwise the loaded list is dropped.
     */
    private final class LoadAndShowTracks extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            ArrayList tracks = FavoritesFragment.loadFavorites(FavoritesFragment.this);

            if (FavoritesFragment.this.getActivity() != null && FavoritesFragment.this.getContext() != null && FavoritesFragment.this.isAdded()) {
                Activity activity = FavoritesFragment.this.requireActivity();
                // The adapter and views may only be touched on the main thread, so the loaded list
                // is posted there.
                activity.runOnUiThread(new UpdateTracksRunnable(FavoritesFragment.this, tracks));
            }

            return Unit.INSTANCE;
        }

        private LoadAndShowTracks() {
            super(0);
        }
    }

    /**
     * Delivered on the main thread. It removes the row whose id matches the event. When the
     * adapter returns a count, the empty state is refreshed; removing the last favourite returns 0
     * and shows the empty message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void TrackRemoveFromFav(IdRef idRef) {
        Intrinsics.checkNotNullParameter(idRef, "event");
        if (this.adapter != null) {
            Integer remaining = null;
            TrackListAdapter trackListAdapter = this.adapter;
            if (trackListAdapter != null) {
                // removeTrackById returns a nullable Integer; null leaves the visibility
                // unchanged.
                remaining = trackListAdapter.removeTrackById(idRef.id);
            }

            if (remaining != null) {
                updateEmptyState(remaining.intValue());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) findViewCached(R.id.message)).setTextColor(new PrefsStore(requireContext()).getSubTextColor());
        // Initial load happens in the background; LoadOnViewCreated posts the result to the UI
        // thread.
        MediaUtils.runOffMainThread(new LoadOnViewCreated());
    }

    /**
     * First load after view creation. It needs only getActivity() and isAdded(), not getContext(), and hands the tracks to
     * ListSetupRunnable.
     */
    private final class LoadOnViewCreated extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            ArrayList tracks = FavoritesFragment.loadFavorites(FavoritesFragment.this);

            // Unlike LoadAndShowTracks, this does not check getContext().
            if (FavoritesFragment.this.getActivity() != null && FavoritesFragment.this.isAdded()) {
                Activity activity = FavoritesFragment.this.requireActivity();
                activity.runOnUiThread(new ListSetupRunnable(FavoritesFragment.this, tracks, 1));
            }

            return Unit.INSTANCE;
        }

        private LoadOnViewCreated() {
            super(0);
        }
    }

    @Override
    public void onArrowClick(Track track, int position, View view) {
        // DeleteTrackAction is handed to the options menu as its callback and captures this track.
        SongMenus.Companion.showTrackOptions(requireActivity(), track, true, new DeleteTrackAction(track));
    }

    /**
     * Removes the row matching the track's file path rather than its id, then refreshes the empty
     * state from the remaining count. The success toast is shown on every invocation, even when
     * adapter is null and no row was removed.
     */
    private final class DeleteTrackAction extends Lambda implements Function0 {
        private final Track track;

        @Override
        public Object invoke() {
            Integer remaining = null;

            TrackListAdapter trackListAdapter = FavoritesFragment.this.adapter;
            if (trackListAdapter != null) {
                remaining = trackListAdapter.removeTrackByPath(track.path);
            }

            if (remaining != null) {
                FavoritesFragment.this.updateEmptyState(remaining.intValue());
            }
            // requireActivity throws if the fragment is no longer attached when the callback runs.
            Toast.makeText(FavoritesFragment.this.getActivity(), FavoritesFragment.this.requireActivity().getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();

            return Unit.INSTANCE;
        }

        private DeleteTrackAction(Track track) {
            super(0);
            this.track = track;
        }
    }

    @Override
    public void refreshViews() {
        TrackListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.destroyAds();
        }
    }

    /**
     * Returns the cached view, or looks it up under getView() and caches it. It returns null
     * without caching when there is no root view or the id is not found, so a later call tries the
     * lookup again.
     */
    public View findViewCached(int id) {
        Map<Integer, View> views = this.viewCache;
        View view = views.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return view;
    }

    /**
     * Count 0 shows the message and the ad frame and hides the list. Any other count hides both
     * and shows the list.
     */
    public final void updateEmptyState(int count) {
        // With EMPTY_COUNT at 0, a remaining count of 0 takes this branch and any other count
        // takes the else branch.
        if (count == EMPTY_COUNT) {
            binding.messageView.setText(requireContext().getString(R.string.fav_empty));
            binding.messageView.setVisibility(View.VISIBLE);
            binding.tracksList.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            // Whether the native ad is shown is read from AdConfig each time the empty state is
            // applied.
            boolean showNativeAd = AdConfig.nativeAdEnabled;
            LinearLayout frameLayout = (LinearLayout) findViewCached(R.id.frame);


            String adUnitId = getString(R.string.admob_native_hidden_folder);

            Activity activity = requireActivity();

            // Rounded background for the ad container
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            // GradientDrawable takes the radius in pixels, so the rounding is not scaled by screen
            // density.
            bg.setCornerRadius(15f);

            // Color of the currently selected app theme
            List colors = AppThemes.getThemeColors();
            // getAppTheme is used as an index into the theme colour list; an index outside the
            // list makes get throw IndexOutOfBoundsException.
            ThemeColor themeColor = (ThemeColor) colors.get(new PrefsStore(activity).getAppTheme());

            bg.setColor(activity.getResources().getColor(themeColor.colorRes));

            // Show the native ad in the frame
            loadNativeAd(showNativeAd, frameLayout, adUnitId, true, bg, getSaveValues().isNightMode());
        } else {
            binding.frameLayout.setVisibility(View.GONE);
            binding.messageView.setVisibility(View.GONE);
            binding.tracksList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearViewCache() {
        Map<Integer, View> views = this.viewCache;
        views.clear();
    }

    static {
        EMPTY_COUNT = 0;
    }
}
