/*
 * Builds and shows a bottom sheet for adding the given tracks to a playlist. The sheet is inflated
 * and coloured from the "Prefs" shared preferences on the calling thread. The "create new
 * playlist" row gets a DialogClickListener that carries the sheet, the activity and the tracks. A
 * task handed to MediaUtils.runOffMainThread opens the Room database if needed, loads every
 * playlist, fills in each one's track count and sorts the list. It then passes the list back to
 * the UI thread through PlaylistSheetBinder, together with the sheet, tracks and recycler view.
 * The sheet's content is set and shown right after that task is handed off.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import app.solver.ModelSorter;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import app.model.Playlist;
import app.model.Track;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import app.music.support.MediaUtils;

public final class AddToPlaylistSheet {
    public static final void show(Activity activity, ArrayList tracks) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        sheet.setDismissWithAnimation(true);
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_add_to_playlist, null);
        View queueBackground = view.findViewById(R.id.queue_bg);
        View createNewPlaylist = view.findViewById(R.id.create_new_playlist);
        ImageView playlistIcon = (ImageView) view.findViewById(R.id.add_to_playlist_icon);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_playlist);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        // Uses the saved "background_color" if present and falls back to the white colour
        // resource.
        queueBackground.setBackgroundColor(sharedPreferences.getInt("background_color", activity.getResources().getColor(R.color.white)));
        // Only night mode tints the icon white; otherwise the icon keeps the tint from its layout.
        if (sharedPreferences.getBoolean("night_mode", false)) {
            playlistIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
        }
        createNewPlaylist.setOnClickListener(new DialogClickListener(sheet, activity, tracks, 0));
        // Loads the playlists with their track counts off the main thread.
        final class LoadPlaylistsTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Context context = activity;
                Intrinsics.checkNotNullParameter(context, "context");
                // Double-checked lazy init on the Kotlin class object. The second null check
                // inside the lock stops two threads from both building a database. The builder
                // gets the application context, so the shared singleton does not hold this
                // activity. The callback is added before build() so that it is attached to the
                // database that gets built.
                if (SRDatabase.database == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                            DatabaseCreateCallback createCallback = new DatabaseCreateCallback(context);
                            builder.addCallback(createCallback);
                            SRDatabase.database = (SRDatabase) builder.build();
                        }
                    }
                }
                SRDatabase database = SRDatabase.database;
                // Throws NullPointerException if the database is still unset, so the queries below
                // never run against null.
                Intrinsics.checkNotNull(database);
                ArrayList playlists = (ArrayList) database.playlistDao().getAll();
                Context context1 = activity;
                // Runs one count query per playlist: 5 playlists cost 1 getAll plus 5 count calls.
                // The repeated lazy-init block is skipped once the database is set above.
                for (Playlist playlist : (ArrayList<Playlist>) playlists) {
                    Intrinsics.checkNotNullParameter(context1, "context");
                    if (SRDatabase.database == null) {
                        synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                            if (SRDatabase.database == null) {
                                RoomDatabase.Builder builder = Room.databaseBuilder(context1.getApplicationContext(), SRDatabase.class,
                                        "sr_songs.db");
                                builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                                DatabaseCreateCallback createCallback = new DatabaseCreateCallback(context1);
                                builder.addCallback(createCallback);
                                SRDatabase.database = (SRDatabase) builder.build();
                            }
                        }
                    }
                    SRDatabase database1 = SRDatabase.database;
                    Intrinsics.checkNotNull(database1);
                    playlist.trackCount = database1.trackDao().count(playlist.id);
                }
                // sortMode is a static field, so setting it here also affects any later sort of
                // playlists elsewhere. It must be set before ModelSorter.sort runs.
                Playlist.sortMode = 1;
                ModelSorter.sort(playlists);
                // Views may only be touched on the UI thread, so binding the loaded list to the
                // sheet is posted back there.
                activity.runOnUiThread(new PlaylistSheetBinder(activity, playlists, sheet, tracks, recyclerView));
                return Unit.INSTANCE;
            }

            LoadPlaylistsTask() {
                // Lambda's constructor takes the arity, which is 0 for a Function0.
                super(0);
            }
        }
        MediaUtils.runOffMainThread(new LoadPlaylistsTask());
        sheet.setContentView(view);
        sheet.show();
    }
}
