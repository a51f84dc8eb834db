/*
 * Declares the Room database with its six DAOs and hands out one shared instance. getInstance
 * builds it lazily with double-checked locking on the class. It uses the application context, the
 * file sr_songs.db, a single-thread query executor and a callback that starts the track-count
 * update when the file is first created.
 */
package com.sr.musicplayer.db;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.database.dao.AlbumDao;
import app.database.dao.FavTrackDao;
import app.database.dao.FolderOptionDao;
import app.database.dao.TrackDao;
import app.database.dao.QueueDao;
import app.database.dao.PlaylistDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.Executors;

public abstract class SRDatabase extends RoomDatabase {

    /**
     * Holds the lazy-creation logic; its constructor ignores the marker argument, so null is
     * passed.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile, so a thread that sees this non-null outside the lock also sees the fully built
     * database.
     */
    public static volatile SRDatabase database;

    public abstract FavTrackDao favTrackDao();

    public abstract FolderOptionDao folderOptionDao();

    public abstract PlaylistDao playlistDao();

    public abstract QueueDao queueDao();

    public abstract TrackDao trackDao();

    public abstract AlbumDao albumDao();

    // Kotlin callers write SRDatabase.getInstance(ctx).
    public static SRDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        // The create callback under the nested name some callers use.
        public static final class DatabaseCreateCallback extends com.sr.musicplayer.db.DatabaseCreateCallback {
            public DatabaseCreateCallback(Context context) {
                super(context);
            }
        }

        public final SRDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SRDatabase existing = SRDatabase.database;
            if (existing == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases.
                synchronized (SRDatabase.class) {
                    if (SRDatabase.database == null) {
                        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        // All Room queries then run one at a time on a single background thread.
                        builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                        DatabaseCreateCallback callback = new DatabaseCreateCallback(context.getApplicationContext());
                        builder.addCallback(callback);
                        SRDatabase.database = (SRDatabase) builder.build();
                    }
                }
            }
            SRDatabase result = SRDatabase.database;
            // Throws if the field is still null, which the branch above rules out.
            Intrinsics.checkNotNull(result);
            return result;
        }
    }
}
