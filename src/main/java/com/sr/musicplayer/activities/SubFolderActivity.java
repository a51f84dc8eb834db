/*
 * Lists the tracks stored for one folder and lets the user delete them. onCreate reads the folder
 * from the intent. A background task then opens the Room database, fetches that folder's tracks,
 * gives each a sort value, sorts them and posts a PlaylistTaskRunnable with the list to the UI
 * thread; the adapter comes back through setAdapter. An option tap goes through onArrowClick to
 * SongMenus. A DELETE_REQUEST result removes MainActivity.tracksToDelete from the database off the
 * main thread.
 */
package com.sr.musicplayer.activities;

import app.actions.DialogFinishClickListener;
import app.actions.SongMenus;
import app.adapter.TrackListAdapter;
import config.AdConfig;
import app.database.dao.TrackDao;
import app.listeners.TrackActionListener;
import app.model.Track;
import app.music.support.MediaUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;


import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import ui.handlers.BaseSettingsActivity;
import ui.handlers.PlaylistTaskRunnable;
import ui.handlers.PostActionTask;

public final class SubFolderActivity extends BaseSettingsActivity implements TrackActionListener {
    /**
     * Null until setAdapter runs; DeleteCallback reads it to drop the deleted row.
     */
    public TrackListAdapter adapter;
    /**
     * Holds the raw folder extra from the intent, which may be null. LoadTracksTask reads it as
     * the query key.
     */
    public String folder;
    /**
     * Maps resource ids to found views and is filled only by _$_findCachedViewById; nothing in
     * this class empties it.
     */
    public Map<Integer, View> cachedViews;

    public SubFolderActivity() {
        super();
        cachedViews = new LinkedHashMap<>();
    }

    // Looks a view up once and keeps it in the cache
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = cachedViews;
        View view = map.get(i);
        // Only non-null results are stored, so an id missing from the layout is searched again on
        // every call and returns null each time.
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Opens the SongMenus options for this track. DeleteCallback captures track so it can remove
     * exactly that row by its mediaStoreId later.
     */
    public void confirmDeleteTrack(Track track, int pos, View view) {
        // Runs after SongMenus has deleted the track. It drops the row from the adapter by track
        // id and shows a long toast.
        final class DeleteCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                SubFolderActivity.this.adapter.removeTrackById(track.mediaStoreId);
                SubFolderActivity activity = SubFolderActivity.this;
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.track_delete_successfully), Toast.LENGTH_LONG)
                        .show();
                return kotlin.Unit.INSTANCE;
            }

            public DeleteCallback() {
                super(0);
            }
        }
        SongMenus.Companion.showTrackOptions(this, track, false, new DeleteCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: a cancelled result or another request code leaves the database
        // untouched.
        if (resultCode == RESULT_OK && requestCode == MainActivity.DELETE_REQUEST) {
            final class DeleteResultTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                @Override
                public Object invoke() {
                    Context context = SubFolderActivity.this;
                    // Builds the shared SRDatabase lazily on first use. The second null check
                    // inside the lock on SRDatabase's Kotlin class means two threads that both saw
                    // null build it only once.
                    if (SRDatabase.database == null) {
                        synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                            if (SRDatabase.database == null) {
                                androidx.room.RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                                // Room's query executor is a single thread, so work Room
                                // dispatches there runs one job at a time.
                                builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                                // The create callback gets the activity as its context, while
                                // Room's builder got the application context above.
                                SRDatabase.Companion.DatabaseCreateCallback callback =
                                        new SRDatabase.Companion.DatabaseCreateCallback(context);
                                builder.addCallback(callback);
                                SRDatabase.database = (SRDatabase) builder.build();
                            }
                        }
                    }
                    SRDatabase database = SRDatabase.database;
                    // Deletes the tracks in the static MainActivity.tracksToDelete, then posts
                    // PostActionTask to the UI thread. The delete runs here because Room rejects
                    // main-thread queries by default, and the follow-up must run on the UI thread.
                    database.trackDao().deleteAll(MainActivity.tracksToDelete);
                    Activity activity = SubFolderActivity.this;
                    activity.runOnUiThread(new PostActionTask(activity, 1));
                    return kotlin.Unit.INSTANCE;
                }

                public DeleteResultTask() {
                    super(0);
                }
            }
            MediaUtils.runOffMainThread(new DeleteResultTask());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_srtrack);
        // The toolbar image may be absent from the layout, so its click listener is attached only
        // when the view is found.
        if (_$_findCachedViewById(R.id.toolbar_image) != null) {
            ((ImageView) _$_findCachedViewById(R.id.toolbar_image))
                    .setOnClickListener(new DialogFinishClickListener(this, 2));
        }
        // Passes the current AdConfig.adsEnabled value, the cached banner container and the
        // top-of-screen ad unit string.
        loadBanner(AdConfig.adsEnabled, (LinearLayout) _$_findCachedViewById(R.id.banner),
                getResources().getString(R.string.admob_banner_top_of_screen));
        String title = getIntent().getStringExtra("folder");
        folder = title;
        // Only the title falls back to the app name. folder keeps the null, and LoadTracksTask
        // later turns it into an empty query key.
        if (title == null) {
            title = getResources().getString(R.string.app_name);
        }
        ((TextView) _$_findCachedViewById(R.id.toolbar_title)).setText(title);
        final class LoadTracksTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // The getShowFilename setting is passed to getSortValue for every track below.
                int sortType = SubFolderActivity.this.getSettings().getShowFilename();
                ArrayList<Track> list = new ArrayList<>();
                Context context = SubFolderActivity.this;
                if (SRDatabase.database == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            androidx.room.RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                            SRDatabase.Companion.DatabaseCreateCallback callback =
                                    new SRDatabase.Companion.DatabaseCreateCallback(context);
                            builder.addCallback(callback);
                            SRDatabase.database = (SRDatabase) builder.build();
                        }
                    }
                }
                SRDatabase database = SRDatabase.database;
                TrackDao dao = database.trackDao();
                String path = SubFolderActivity.this.folder;
                // A null folder goes to findByFolder as an empty string, so the DAO always gets a
                // non-null argument.
                Iterable<Track> folderTracks = dao.findByFolder(path == null ? "" : path);
                // collectionSizeOrDefault presizes the list to the result's size when it is a
                // Collection, and to 10 otherwise.
                ArrayList<Track> sortedTracks = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(folderTracks, 10));
                for (Track track : folderTracks) {
                    // Recomputes and stores each track's sort value from sortType before the list
                    // is sorted.
                    track.setSortValue(track.getSortValue(sortType));
                    sortedTracks.add(track);
                }
                // The placeholder is shown for a folder with no tracks and hidden otherwise. Both
                // changes go through runOnUiThread because this code runs off the main thread.
                if (sortedTracks.isEmpty()) {
                    SubFolderActivity.this.runOnUiThread(() -> ((TextView) SubFolderActivity.this._$_findCachedViewById(R.id.tracks_placeholder))
                            .setVisibility(View.VISIBLE));
                } else {
                    SubFolderActivity.this.runOnUiThread(() -> ((TextView) SubFolderActivity.this._$_findCachedViewById(R.id.tracks_placeholder))
                            .setVisibility(View.GONE));
                }
                list.addAll(sortedTracks);
                // Track.sortMode is static, so setting it to 1 here affects any code that reads it
                // afterwards, not only this sort.
                Track.sortMode = 1;
                // Sorting is done on the background thread, before the finished list is handed to
                // the UI thread.
                java.util.Collections.sort(list);
                SubFolderActivity activity = SubFolderActivity.this;
                activity.runOnUiThread(new PlaylistTaskRunnable(activity, list, 1));
                return kotlin.Unit.INSTANCE;
            }

            public LoadTracksTask() {
                super(0);
            }
        }
        MediaUtils.runOffMainThread(new LoadTracksTask());
    }

    // PlaylistTaskRunnable hands the built list adapter over through this setter.
    public void setAdapter(TrackListAdapter adapter) {
        this.adapter = adapter;
    }

    // TrackListAdapter reports the option-icon tap through TrackActionListener.
    @Override
    public void onArrowClick(Track track, int position, View itemView) {
        confirmDeleteTrack(track, position, itemView);
    }
}
