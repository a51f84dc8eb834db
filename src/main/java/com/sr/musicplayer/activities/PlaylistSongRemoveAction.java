/*
 * Removes one track's row through the track DAO, then posts a CoverUpdatedEvent on the default
 * EventBus. It is a zero-argument Kotlin function object, so the work happens only when a caller
 * runs invoke. If no other code has built the shared SRDatabase yet, invoke builds it first.
 */
package com.sr.musicplayer.activities;

import app.model.CoverUpdatedEvent;
import app.model.Track;

import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;


import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Deletes the track's playlist row (updateAll is the DAO's delete), then announces a cover change.
 */
public final class PlaylistSongRemoveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Track track;
    public final PlaylistSongActivity activity;

    /**
     * super(0) records the function's arity: no arguments.
     */
    public PlaylistSongRemoveAction(Track track, PlaylistSongActivity activity) {
        super(0);
        this.track = track;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // updateAll takes a list, so the single track is wrapped in one.
        ArrayList<Track> list = new ArrayList<>();
        list.add(this.track);
        Context context = this.activity;
        // Lazily creates the shared database with a double null check. The setup must match the
        // other creation sites exactly.
        if (SRDatabase.database == null) {
            // The lock is the SRDatabase Kotlin class object, so this block and any creator
            // locking the same object run one at a time.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    androidx.room.RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // A single-thread executor runs Room's query tasks one after another.
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    SRDatabase.Companion.DatabaseCreateCallback callback =
                            new SRDatabase.Companion.DatabaseCreateCallback(context);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        // Read after the lock block, so this is the instance built here or the one another thread
        // built first.
        SRDatabase database = SRDatabase.database;
        // The delete runs before the event is posted, so listeners that reload see the new data.
        database.trackDao().deleteAll(list);
        org.greenrobot.eventbus.EventBus.getDefault().post(new CoverUpdatedEvent());
        return kotlin.Unit.INSTANCE;
    }
}
