/*
 * Runs as a background Function0 that makes sure the shared SRDatabase exists and then deletes the
 * given playlists with one DAO call. Creation is lazy and double-checked under a lock on
 * SRDatabase's Kotlin class. The album tasks use the same lock, so whichever task runs first
 * builds the single instance.
 */
package app.library;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Deletes the given playlists through playlistDao().deleteAll. It must run off the main thread, since
 * Room rejects main-thread queries by default.
 */
public final class PlaylistDeleteTask extends Lambda implements Function0 {
    public final PlaylistsFragment fragment;
    public final ArrayList<Playlist> playlists;

    @Override
    public Object invoke() {
        // Throws if the fragment has detached before the task runs, which happens before any
        // database work.
        Context context = fragment.requireContext();

        // Same lazy, double-checked creation as in AlbumsFragment. The file name and callback must
        // stay identical so both paths open one database.
        if (SRDatabase.database == null) {
            // The lock object is the one KClass for SRDatabase, shared with SaveAlbumsLambda and
            // SaveSelectedAlbumLambda.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // The application context is used so the static database does not keep an
                    // activity alive.
                    RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // Room's asynchronous queries then run one at a time on this single thread.
                    databaseBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    SRDatabase.Companion.DatabaseCreateCallback databaseCreateCallback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                    databaseBuilder.addCallback(databaseCreateCallback);
                    SRDatabase.database = databaseBuilder.build();
                }
            }
        }

        SRDatabase database = SRDatabase.database;
        // Satisfies Kotlin's null check; the instance was set above, by this thread or another.
        Intrinsics.checkNotNull(database);
        database.playlistDao().deleteAll(playlists);

        // Function0 must return a value, so Unit stands for none.
        return Unit.INSTANCE;
    }

    public PlaylistDeleteTask(PlaylistsFragment fragment, ArrayList<Playlist> playlists) {
        super(0);
        this.fragment = fragment;
        this.playlists = playlists;
    }
}
