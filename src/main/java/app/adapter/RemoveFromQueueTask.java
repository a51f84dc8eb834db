/*
 * Removes one track from the queue table as a no-argument function. invoke reads the context from
 * the adapter's activity when it runs, builds the shared SRDatabase if the static field is still
 * null, then deletes on the calling thread. It returns Unit and makes no change to the adapter or
 * its rows.
 */
package app.adapter;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sr.musicplayer.db.SRDatabase;

import app.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.Executors;

/**
 * Task built by SongRemoveClickListener. It passes the track's MediaStore id to
 * queueDao().deleteById.
 */
public final class RemoveFromQueueTask extends Lambda<Unit> implements Function0<Unit> {
    public final SongAdapter adapter;
    public final Track song;

    public RemoveFromQueueTask(SongAdapter songAdapter, Track track) {
        super(0);
        this.adapter = songAdapter;
        this.song = track;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        Context context = this.adapter.activity;
        // Lazily creates the shared database instance.
        if (SRDatabase.database == null) {
            // Double-checked creation: the second null test inside the lock stops two threads from
            // each building a database. Any other code that creates the instance must lock the
            // same object.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // The application context keeps the database from holding on to the activity.
                    RoomDatabase.Builder<SRDatabase> roomBuilder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // A single-thread executor runs queries one at a time, in the order they were
                    // submitted.
                    roomBuilder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    // The create callback receives the activity context, not the application
                    // context given to the builder.
                    com.sr.musicplayer.db.DatabaseCreateCallback callback = new com.sr.musicplayer.db.DatabaseCreateCallback(context);
                    roomBuilder.addCallback(callback);
                    SRDatabase.database = roomBuilder.build();
                }
            }
        }
        // Read after the lock is released; the field holds either the instance built above or one
        // built earlier by any other caller.
        SRDatabase database = SRDatabase.database;
        database.queueDao().deleteById(this.song.mediaStoreId);
        return Unit.INSTANCE;
    }
}
