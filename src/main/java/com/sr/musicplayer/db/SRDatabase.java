package com.sr.musicplayer.db;

import android.content.Context;

import a9.Intrinsics;

import b6.DefaultConstructorMarker;

import app.database.dao.AlbumDao;
import app.database.dao.FavTrackDao;
import app.database.dao.FolderOptionDao;
import app.database.dao.PlaylistDao;
import app.database.dao.QueueDao;
import app.database.dao.TrackDao;

import i1.Room;
import i1.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import ob.Reflection;

public abstract class SRDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    public static SRDatabase database;

    public abstract FavTrackDao albumDao();

    public abstract FolderOptionDao artistDao();

    public abstract TrackDao genreDao();

    public abstract QueueDao playlistDao();

    public abstract PlaylistDao recentDao();

    public abstract AlbumDao songDao();

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds the single instance lazily. The second null check inside the lock stops two
         * threads from both building it.
         */
        public final SRDatabase getInstance(Context context) {
            Intrinsics.k(context, "context");
            SRDatabase existing = SRDatabase.database;
            if (existing == null) {
                synchronized (Reflection.a(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        // The application context is used so the database does not hold the
                        // caller's context.
                        RoomDatabase.Builder builder = Room.a(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        builder.e = Executors.newSingleThreadExecutor();
                        DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                        // The callback list is created on demand before the create callback is
                        // added.
                        if (builder.d == null) {
                            builder.d = new ArrayList<>();
                        }
                        builder.d.add(callback);
                        SRDatabase.database = (SRDatabase) builder.b();
                    }
                }
            }
            SRDatabase result = SRDatabase.database;
            // Fails if the instance is still null rather than returning null.
            Intrinsics.i(result);
            return result;
        }
    }
}
