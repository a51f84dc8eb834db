package com.sr.musicplayer.db;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.sqlite.db.SupportSQLiteDatabase;

import ui.handlers.TrackCountUpdater;

public class DatabaseCreateCallback extends RoomDatabase.Callback {

    /**
     * The context the database was built with; getInstance passes its application context.
     */
    public final Context context;

    public DatabaseCreateCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The track-count update runs on its own new thread, so this callback returns without
        // waiting; the executor is shut down so that thread ends once the update has run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TrackCountUpdater(this.context, 1));
        executor.shutdown();
    }
}
