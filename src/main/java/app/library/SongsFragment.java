/*
 * Shows every track on the device and keeps a copy in a Room database. onViewCreated colours and
 * wires the toolbar, then works on a worker thread: it loads cached tracks from SRDatabase, scans
 * MediaStore by artist and album, and either saves the whole scan (empty cache) or merges in
 * tracks with unseen mediaStoreIds. Results reach the UI thread through runnables posted to the
 * activity. refreshTracks builds a new TrackListAdapter over the shared tracks list and may seed
 * the last-played track. EventBus handlers on the main thread hide ads, recolor controls and drop
 * deleted tracks. Views are found through findCachedView, whose cache is cleared when the view is
 * destroyed.
 */
package app.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.actions.SongMenus;
import app.adapter.TrackListAdapter;
import app.data.media.MediaStoreQuery;
import app.listeners.TrackActionListener;
import app.model.Album;
import app.model.Artist;
import app.model.HideAdEvent;
import app.model.LongRef;
import app.model.Toggle;
import app.model.Track;
import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;
import app.music.support.PrefsStore;
import app.solver.ModelSorter;
import ui.handlers.DelayedActionRunnable;
import ui.handlers.DismissRunnable;
import ui.handlers.FeedbackOrViewToggleClickListener;
import ui.handlers.SortOptionsClick;

import com.google.gson.Gson;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;
import com.sr.musicplayer.srviews.SRTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a TrackActionListener it is passed to each new TrackListAdapter and receives arrow clicks in
 * onArrowClick.
 */
public final class SongsFragment extends BaseThemedFragment implements TrackActionListener {
    /**
     * The one list handed to every adapter this fragment creates; being final, it is cleared and
     * refilled on reload rather than replaced.
     */
    public final ArrayList<Track> tracks;
    public TrackListAdapter adapter;
    public Map<Integer, View> viewCache;
    public boolean isListView;

    public SongsFragment() {
        super();
        this.tracks = new ArrayList<Track>();
        this.isListView = true;
        this.viewCache = new LinkedHashMap<Integer, View>();
    }

    /**
     * Clears showAds on the current adapter and rebinds all rows; the event is ignored while no
     * adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void HideAd(HideAdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        TrackListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.showAds = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // No binding is built here; later code finds views by id through findCachedView.
        return inflater.inflate(R.layout.fragment_song, group, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy must not be returned once a new view is
        // created, so the cache is emptied along with it.
        this.viewCache.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void ThemeChangedForAds(Toggle event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.refreshViews();
    }

    /**
     * Removes the track whose id is event.value; the success toast shows whenever an adapter
     * exists, and the empty-list message shows only when the returned count is exactly 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void TrackDelete(LongRef event) {
        Intrinsics.checkNotNullParameter(event, "event");
        TrackListAdapter adapter = this.adapter;
        if (adapter != null) {
            Integer remaining;
            if (adapter != null) {
                remaining = adapter.removeTrackById(event.value);
            } else {
                remaining = null;
            }
            Toast.makeText(this.requireContext(), this.requireActivity().getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();
            if (remaining != null) {
                if (remaining.intValue() == 0) {
                    ((TextView) this.findCachedView(R.id.message)).setText(this.requireContext().getString(R.string.song_list_empty));
                    this.findCachedView(R.id.message).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A recreated view (tab pager) loads the list again from scratch.
        this.tracks.clear();
        // Colours the toolbar icons and labels from the current settings before any list is
        // loaded.
        this.refreshViews();
        RecyclerView tracksList = (RecyclerView) this.findCachedView(R.id.tracks_list);
        LinearLayoutManager layout = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        tracksList.setLayoutManager(layout);
        ((LinearLayout) this.findCachedView(R.id.shuffle_all_layout)).setOnClickListener(new ShuffleAllClickListener(this));
        ((LinearLayout) this.findCachedView(R.id.list_view_layout)).setOnClickListener(new FeedbackOrViewToggleClickListener(this, 1));
        ((LinearLayout) this.findCachedView(R.id.sorting_layout)).setOnClickListener(new SortOptionsClick(this, 1));
        // Everything in this lambda runs off the main thread; view is captured only for its
        // context.
        MediaUtils.runOffMainThread(() -> {
            Context context = view.getContext();
            // Double-checked lazy creation of the shared SRDatabase. The outer check skips locking
            // once the database exists, and the lock on the Kotlin class object serializes the
            // first build. The inner check keeps a thread that waited from building a second one.
            // The same block is repeated for the save and merge paths below.
            if (SRDatabase.database == null) {
                synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        Context appContext = context.getApplicationContext();
                        RoomDatabase.Builder<SRDatabase> builder = Room.databaseBuilder(appContext, SRDatabase.class, "sr_songs.db");
                        // All Room queries of this database run on one dedicated thread.
                        builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                        DatabaseCreateCallback databaseCreateCallback =
                                new DatabaseCreateCallback(appContext);
                        builder.addCallback(databaseCreateCallback);
                        SRDatabase.database = builder.build();
                    }
                }
            }
            SRDatabase db = SRDatabase.database;
            Intrinsics.checkNotNull(db);
            // Reading the cache first lets stored tracks be shown before the slower MediaStore
            // scan finishes.
            List<Track> cachedTracks = db.trackDao().getAll();
            // With an empty cache, tracks stays empty here and is filled by the save path below.
            if (!cachedTracks.isEmpty()) {
                this.tracks.addAll(cachedTracks);
                // Sort mode and order are static on Track and must be set before sort.
                Track.sortMode = this.getSaveValues().getTrackSorting();
                Track.sortReverse = this.getSaveValues().getTrackSortingOrder();
                ModelSorter.sort(this.tracks);
            }
            // NotifyNonEmptyRunnable gets the cached list whether or not it is empty; the attach
            // check keeps requireActivity from throwing after the fragment is gone.
            if (getContext() != null && isAdded()) {
                Activity activity = this.requireActivity();
                SongsFragment fragment = this;
                activity.runOnUiThread(new NotifyNonEmptyRunnable(cachedTracks, fragment));
            }
            // Any exception during the scan or save ends the task with no message, including
            // requireContext throwing if the fragment detaches mid-scan.
            try {
                ArrayList<Track> scannedTracks;
                scannedTracks = new ArrayList();
                ArrayList albumList = new ArrayList();
                // Tracks are gathered through artists: each artist's albums, then each album's
                // songs, so a track is found only if its album is returned for some artist.
                // Example: two artists with 3 and 1 albums lead to 4 songsByAlbum queries.
                ArrayList<Artist> artists = MediaStoreQuery.Queries.artists(this.requireContext());
                Fragment host = this;
                for (Artist artist : artists) {
                    albumList.addAll(MediaStoreQuery.Queries.albumsByArtist(host.requireContext(), artist));
                }
                for (Album album : (ArrayList<Album>) albumList) {
                    scannedTracks.addAll(MediaStoreQuery.Queries.songsByAlbum(host.requireContext(), album.id));
                }
                // On a first run the whole scan is stored, becomes the list, is sorted with the
                // saved mode and order, and DismissRunnable is posted if still attached.
                if (cachedTracks.isEmpty()) {
                    Context saveContext = this.requireContext();
                    if (SRDatabase.database == null) {
                        synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                            if (SRDatabase.database == null) {
                                Context appContext = saveContext.getApplicationContext();
                                RoomDatabase.Builder<SRDatabase> builder = Room.databaseBuilder(appContext, SRDatabase.class, "sr_songs.db");
                                builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                                DatabaseCreateCallback databaseCreateCallback =
                                        new DatabaseCreateCallback(saveContext);
                                builder.addCallback(databaseCreateCallback);
                                SRDatabase.database = builder.build();
                            }
                        }
                    }
                    SRDatabase saveDb = SRDatabase.database;
                    Intrinsics.checkNotNull(saveDb);
                    saveDb.trackDao().insertAll(scannedTracks);
                    this.tracks.addAll(scannedTracks);
                    Track.sortMode = this.getSaveValues().getTrackSorting();
                    Track.sortReverse = this.getSaveValues().getTrackSortingOrder();
                    ModelSorter.sort(this.tracks);
                    if (getContext() != null && isAdded()) {
                        Activity activity = this.requireActivity();
                        SongsFragment fragment = this;
                        activity.runOnUiThread(new DismissRunnable(fragment, 1));
                    }
                } else {
                    // Each scanned track is compared with every track already in the list, which
                    // costs scanned × existing checks. Example: existing ids {5, 7} and scanned
                    // ids {5, 7, 9} give newTracks = [9].
                    ArrayList newTracks = new ArrayList();
                    SongsFragment fragment = this;
                    for (Track track : scannedTracks) {
                        int size = fragment.tracks.size();
                        int found = 0;
                        for (int index = 0; index < size; ++index) {
                            if (track.mediaStoreId ==
                                    fragment.tracks.get(index).mediaStoreId) {
                                found = 1;
                                break;
                            }
                        }
                        if (found == 0) {
                            newTracks.add(track);
                        }
                    }
                    // newTracks holds scanned tracks with no matching mediaStoreId. Only these are
                    // appended, then the list is resorted.
                    if (!newTracks.isEmpty()) {
                        Context mergeContext = this.requireContext();
                        if (SRDatabase.database == null) {
                            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                                if (SRDatabase.database == null) {
                                    Context appContext = mergeContext.getApplicationContext();
                                    RoomDatabase.Builder<SRDatabase> builder = Room.databaseBuilder(appContext, SRDatabase.class, "sr_songs.db");
                                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                                    DatabaseCreateCallback databaseCreateCallback =
                                            new DatabaseCreateCallback(mergeContext);
                                    builder.addCallback(databaseCreateCallback);
                                    SRDatabase.database = builder.build();
                                }
                            }
                        }
                        SRDatabase mergeDb = SRDatabase.database;
                        Intrinsics.checkNotNull(mergeDb);
                        mergeDb.trackDao().insertAll(scannedTracks);
                        // The adapter shows this list, so it is changed on the UI thread only.
                        this.requireActivity().runOnUiThread(() -> {
                        this.tracks.addAll(newTracks);
                        Track.sortMode = this.getSaveValues().getTrackSorting();
                        Track.sortReverse =
                                this.getSaveValues().getTrackSortingOrder();
                        ModelSorter.sort(this.tracks);
                        });
                        // runOnUiThread called from a worker thread queues its runnables in order,
                        // so this runnable runs after the add-and-sort one and sees the merged
                        // list; with no new tracks neither is posted.
                        Activity activity3 = this.requireActivity();
                        activity3.runOnUiThread(new DelayedActionRunnable(fragment, 1));
                    }
                }
            } catch (Exception ignored) {
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens the options menu for the tapped track; the callback lambda removes that track by its
     * path, unlike TrackDelete, which removes by id.
     */
    @Override
    public void onArrowClick(Track track, int position, View view) {
        SongMenus.Companion.showTrackOptions(this.requireActivity(), track, false, () -> {
            TrackListAdapter adapter = this.adapter;
            Integer remaining;
            if (adapter != null) {
                remaining = adapter.removeTrackByPath(track.path);
            } else {
                remaining = null;
            }
            Toast.makeText(this.requireContext(), this.requireActivity().getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG).show();
            // Only a returned count of 0 shows the empty-list message; a null from a missing
            // adapter skips it.
            if (remaining != null && remaining.intValue() == 0) {
                ((TextView) this.findCachedView(R.id.message)).setText(this.requireContext().getString(R.string.song_list_empty));
                this.findCachedView(R.id.message).setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void refreshViews() {
        // Night mode tints the three toolbar icons white, otherwise a fixed hex colour; the three
        // labels always take the stored text colour.
        if (getSaveValues().isNightMode()) {
            ((ImageView) this.findCachedView(R.id.sorting_icon)).setColorFilter(Color.WHITE);
            ((ImageView) this.findCachedView(R.id.list_view_icon)).setColorFilter(Color.WHITE);
            ((ImageView) this.findCachedView(R.id.shuffle_all_icon)).setColorFilter(Color.WHITE);
        } else {
            ((ImageView) this.findCachedView(R.id.sorting_icon)).setColorFilter(Color.parseColor("#676D78"));
            ((ImageView) this.findCachedView(R.id.list_view_icon)).setColorFilter(Color.parseColor("#676D78"));
            ((ImageView) this.findCachedView(R.id.shuffle_all_icon)).setColorFilter(Color.parseColor("#676D78"));
        }
        ((SRTextView) this.findCachedView(R.id.shuffle_all)).setTextColor(getSaveValues().getTextColor());
        ((SRTextView) this.findCachedView(R.id.sorting)).setTextColor(getSaveValues().getTextColor());
        ((SRTextView) this.findCachedView(R.id.list_view_text)).setTextColor(getSaveValues().getTextColor());
        TrackListAdapter adapter = this.adapter;
        if (adapter != null) {
            // The current adapter's ads are destroyed on every refresh, including theme toggles
            // and each onViewCreated.
            adapter.destroyAds();
        }
    }

    /**
     * Returns the cached view for id, else looks it up under getView() and caches a hit. Misses
     * are not cached. Null is returned when the fragment has no view or the id is absent, so a
     * caller's later method call then throws NullPointerException.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Each call replaces the adapter with a new one over the shared tracks list.
     */
    public final void refreshTracks(boolean isList) {
        // Adapter work is skipped while detached, but the last-played seeding below still runs.
        if (getContext() != null && isAdded()) {
            // The message view's visibility is set from the list's emptiness before the new
            // adapter is attached.
            if (this.tracks.isEmpty()) {
                ((TextView) this.findCachedView(R.id.message)).setText(this.requireContext().getString(R.string.song_list_empty));
                this.findCachedView(R.id.message).setVisibility(View.VISIBLE);
            } else {
                this.findCachedView(R.id.message).setVisibility(View.GONE);
            }
            // On a track click, the whole current list and an OpenTrackActivityAction for that track go to
            // InitDbAndSaveTask off the main thread.
            TrackListAdapter newAdapter = new TrackListAdapter(this.requireActivity(), this.tracks, isList, 1, it -> {
                Intrinsics.checkNotNullParameter(it, "it");
                Track track = (Track) it;
                Context context = this.requireContext();
                SongsFragment songsFragment = this;
                ArrayList<Track> allTracks = songsFragment.tracks;
                OpenTrackActivityAction openPlayer = new OpenTrackActivityAction(songsFragment, track);
                Intrinsics.checkNotNullParameter(allTracks, "newTracks");
                MediaUtils.runOffMainThread(new InitDbAndSaveTask(context, allTracks, openPlayer));
                return Unit.INSTANCE;
            }, this);
            ((RecyclerView) this.findCachedView(R.id.tracks_list)).setAdapter(newAdapter);
            // Stored so event handlers and the shuffle listener act on the adapter now shown.
            this.adapter = newAdapter;
        }
        try {
            // Remember the first track as the last played one when nothing has been stored yet
            if (this.getSaveValues().getLastPlayedTrackData().length() == 0 && !this.tracks.isEmpty()) {
                PrefsStore store = this.getSaveValues();
                // Gson serializes tracks.get(0), the first track in the current sort order; apply
                // writes the preference asynchronously.
                String trackJson = (new Gson()).toJson(this.tracks.get(0));
                Intrinsics.checkNotNullExpressionValue(trackJson, "Gson().toJson(srTrackListFromDatabase[0])");
                store.prefs.edit().putString("last_played_track_data", trackJson).apply();
                Context context = this.requireContext();
                ArrayList<Track> allTracks = this.tracks;
                EmptyAction action = EmptyAction.INSTANCE;
                Intrinsics.checkNotNullParameter(allTracks, "newTracks");
                // The whole list goes to InitDbAndSaveTask with the no-op EmptyAction, so nothing
                // follows the save, unlike the click path, which passes OpenTrackActivityAction.
                MediaUtils.runOffMainThread(new InitDbAndSaveTask(context, allTracks, action));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
