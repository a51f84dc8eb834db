/*
 * Runs as a background Function0 that writes every given album through albumDao().insert, one call
 * per row. Before each insert it checks that the fragment is still attached and ensures the shared
 * SRDatabase exists. The database is built only once, under the lock on SRDatabase's Kotlin class
 * that the other album and playlist tasks also use. An empty list does nothing and never touches
 * the database.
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

import app.model.Album;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Inserts the given albums into the local database, off the main thread.
 */
public final class SaveAlbumsLambda extends Lambda implements Function0 {
    public final AlbumsFragment fragment;
    public final ArrayList<Album> albums;

    public SaveAlbumsLambda(ArrayList<Album> albums, AlbumsFragment fragment) {
        super(0);
        this.albums = albums;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Attachment is checked per row, so if the fragment detaches midway the remaining rows are
        // skipped instead of failing in requireContext.
        for (Album row : albums) {
            if (this.fragment.getContext() != null && this.fragment.isAdded()) {
                Context context = this.fragment.requireContext();

                // Lazily builds the shared database. The second null check inside the lock stops a
                // thread that waited on it from building a second instance.
                if (SRDatabase.database == null) {
                    synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                        if (SRDatabase.database == null) {
                            SRDatabase database;
                            // Whichever task builds the database first decides the file that every
                            // later caller shares, so the name here must match the other builders.
                            RoomDatabase.Builder<SRDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                            databaseBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                            // The callback gets the fragment's context, while the builder gets the
                            // application context.
                            SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                            databaseBuilder.addCallback(callback);
                            database = databaseBuilder.build();
                            SRDatabase.database = database;
                        }
                    }
                }
                SRDatabase database = SRDatabase.database;
                Intrinsics.checkNotNull(database);
                // No transaction spans the loop, so if one insert throws, the albums inserted
                // before it stay stored.
                database.albumDao().insert(row);
            }
        }

        // Nothing is reported back about rows skipped after a detach.
        return Unit.INSTANCE;
    }
}
