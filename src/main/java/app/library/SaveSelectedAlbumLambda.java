/*
 * Runs as a background Function0 that saves the fragment's currently selected album through
 * albumDao().update. It first ensures the shared SRDatabase exists. The database is built only
 * once, under the lock on SRDatabase's Kotlin class that the other tasks use, with the same file
 * name, executor and create callback.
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

import app.database.dao.AlbumDao;
import app.model.Album;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Writes the fragment's selected album back to the database, off the main thread.
 */
public final class SaveSelectedAlbumLambda extends Lambda implements Function0 {
    /**
     * Read only in invoke, for its context and its selectedAlbum.
     */
    public final AlbumsFragment fragment;

    public SaveSelectedAlbumLambda(AlbumsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireContext throws if the fragment detached before this ran.
        Context context = this.fragment.requireContext();

        // Lazy shared database setup; the second check inside the lock keeps a waiting thread from
        // building a second instance.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    SRDatabase database;
                    // The application context keeps the static database from holding on to this
                    // fragment's activity.
                    RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // Room's asynchronous queries then run one at a time on a single thread.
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
        AlbumDao albumDao = database.albumDao();
        // Read when this runs, not when it was created, so it saves whichever album is selected at
        // that moment. AlbumOptionsLambda sets it.
        Album selectedAlbum = this.fragment.selectedAlbum;
        // Throws NullPointerException if no album is selected when this runs, and then nothing is
        // written.
        Intrinsics.checkNotNull(selectedAlbum);
        albumDao.update(selectedAlbum);
        return Unit.INSTANCE;
    }
}
