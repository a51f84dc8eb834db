/*
 * Runs as a Kotlin Function0. It opens the shared SRDatabase, building it under a lock if no other
 * code has done so yet, then passes PlaylistsFragment.selectedPlaylist to PlaylistDao.update.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.room.Room;
import androidx.room.RoomDatabase;


import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;

import app.database.dao.PlaylistDao;
import app.model.Playlist;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Saves the fragment's selected playlist into the database, off the main thread.
 */
public final class SaveSelectedPlaylistLambda extends Lambda implements Function0 {
    public final PlaylistsFragment fragment;

    public SaveSelectedPlaylistLambda(PlaylistsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireContext throws IllegalStateException if the fragment is detached by the time this
        // runs.
        Context context = this.fragment.requireContext();

        // Same double-checked creation as in PlaylistsFragment, on the same lock and file name, so
        // only one instance is stored whichever caller comes first.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    SRDatabase database;
                    RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    databaseBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                    databaseBuilder.addCallback(callback);
                    database = databaseBuilder.build();
                    SRDatabase.database = database;
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // playlistDao returns a PlaylistDao here, and the update goes through it.
        PlaylistDao playlistDao = database.playlistDao();
        // Read when this runs, so it saves whichever playlist onOptionsClick stored last; that
        // call must have happened first.
        Playlist selectedPlaylist = this.fragment.selectedPlaylist;
        // Throws NullPointerException when no playlist has been selected.
        Intrinsics.checkNotNull(selectedPlaylist);
        playlistDao.update(selectedPlaylist);
        return Unit.INSTANCE;
    }
}
