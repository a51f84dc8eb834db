package com.sr.musicplayer.activities;

import app.model.Track;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.music.support.MediaUtils;
import app.music.support.PlayQueueUtils.Companion.InitDbAndSaveTask;

import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;

import i1.u_2;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import ui.handlers.DelayedActionRunnable;

import ob.Lambda;
import ob.ObjectRef;
import ob.Reflection;

import nb.Function0;

import a9.Intrinsics;

import eb.Unit;

import app.database.dao.PlaylistDao;

/**
 * Runs off the main thread. It loads the track for the "mediaStoreId" extra and stores it in the
 * holder shared with CurrentTrackActivity.
 */
public final class LoadTrackFromMediaStore extends Lambda implements Function0 {
    public final ObjectRef<Track> trackHolder;

    public final CurrentTrackActivity owner;

    @Override
    public Object invoke() {
        ObjectRef<Track> item = this.trackHolder;
        Context ctx = (Context)this.owner;
        Intrinsics.checkNotNullParameter(ctx, "context");
        // This repeats the lazy database build in CurrentTrackActivity.bindTrack, and whichever
        // runs first creates the shared instance. The name, executor and callback must stay
        // identical in both places.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    u_2.a_2 v1 = i1.r.a(ctx.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    v1.e = Executors.newSingleThreadExecutor();

                    DatabaseCreateCallback v2 = new DatabaseCreateCallback(ctx);
                    if (v1.d == null) {
                        v1.d = new ArrayList<>();
                    }
                    v1.d.add(v2);
                    SRDatabase.database = (SRDatabase)v1.b();
                }
            }
        }

        SRDatabase v1 = SRDatabase.database;
        Intrinsics.checkNotNull(v1);
        PlaylistDao dao = v1.recentDao();
        Bundle extras = this.owner.getIntent().getExtras();
        Intrinsics.checkNotNull(extras);

        long id = extras.getLong("mediaStoreId");
        item.element = dao.findById(id);

        // If no track is found, DelayedActionRunnable runs on the UI thread. Otherwise a one-track
        // list is saved first, and CurrentTrackUpdateAction runs after the save.
        if (this.trackHolder.element == null) {
            Activity ac = this.owner;
            ac.runOnUiThread(new DelayedActionRunnable(ac, 0));
        } else {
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

    public LoadTrackFromMediaStore(ObjectRef<Track> trackHolder, CurrentTrackActivity activity) {
        super(0);
        this.trackHolder = trackHolder;
        this.owner = activity;
    }
}
