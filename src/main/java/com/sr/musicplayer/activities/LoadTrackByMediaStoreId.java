/*
 * A no-argument Kotlin function object: invoke ensures the shared database exists, looks up one
 * track and writes it into trackHolder, whose element the owning screen also reads. owner supplies
 * the context, the intent extras and the UI thread.
 */
package com.sr.musicplayer.activities;

import app.model.Track;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.music.support.MediaUtils;
import app.music.support.InitDbAndSaveTask;

import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;


import java.util.ArrayList;
import java.util.concurrent.Executors;

import ui.handlers.DelayedActionRunnable;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.database.dao.TrackDao;

/**
 * Runs off the main thread. It loads the track for the "mediaStoreId" extra and stores it in the
 * holder shared with CurrentTrackActivity.
 */
public final class LoadTrackByMediaStoreId extends Lambda implements Function0 {
    public final ObjectRef<Track> trackHolder;

    public final CurrentTrackActivity owner;

    @Override
    public Object invoke() {
        ObjectRef<Track> holder = this.trackHolder;
        Context ctx = this.owner;
        // Throws at once if owner were null, before any database work.
        Intrinsics.checkNotNullParameter(ctx, "context");
        // This repeats the lazy database build in CurrentTrackActivity.bindTrack, and whichever
        // runs first creates the shared instance. The name, executor and callback must stay
        // identical in both places.
        if (SRDatabase.database == null) {
            // Double-checked locking on SRDatabase's class object: the outer check skips the lock
            // once built, the inner one stops two threads from both building.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // The application context keeps the long-lived database from holding this
                    // activity.
                    androidx.room.RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(ctx.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // One single-thread executor, so Room runs this database's queries one at a
                    // time.
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());

                    DatabaseCreateCallback callback = new DatabaseCreateCallback(ctx);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }

        SRDatabase database = SRDatabase.database;
        // Throws if the shared instance is still null, so the dao call never runs on null.
        Intrinsics.checkNotNull(database);
        TrackDao dao = database.trackDao();
        Bundle extras = this.owner.getIntent().getExtras();
        // An intent without extras throws here instead of at getLong.
        Intrinsics.checkNotNull(extras);

        // Bundle.getLong returns 0 when the key is missing, so a missing id looks up id 0.
        long id = extras.getLong("mediaStoreId");
        holder.element = dao.findById(id);

        // If no track is found, DelayedActionRunnable runs on the UI thread. Otherwise a one-track
        // list is saved first, and CurrentTrackUpdateAction runs after the save.
        if (this.trackHolder.element == null) {
            Activity activity = this.owner;
            activity.runOnUiThread(new DelayedActionRunnable(activity, 0));
        } else {
            // The save takes a list, so the single found track is wrapped in one.
            ArrayList trackList = new ArrayList<>();
            Object found = this.trackHolder.element;
            Intrinsics.checkNotNull(found);
            trackList.add(found);
            CurrentTrackActivity activity = this.owner;
            CurrentTrackUpdateAction action = new CurrentTrackUpdateAction(activity, this.trackHolder);
            Intrinsics.checkNotNullParameter(activity, "context");
            MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity, trackList, action));
        }

        return Unit.INSTANCE;
    }

    public LoadTrackByMediaStoreId(ObjectRef<Track> trackHolder, CurrentTrackActivity activity) {
        // 0 is the arity: invoke takes no arguments.
        super(0);
        this.trackHolder = trackHolder;
        this.owner = activity;
    }
}
