/*
 * Handles a click on one track in a subfolder list. It wraps the clicked Track in a one-element
 * list and queues InitDbAndSaveTask off the main thread, together with an OpenCurrentTrackAction
 * for the same item. Unlike PlaylistTrackClickHandler, only the clicked track is saved, not the
 * whole list.
 */
package com.sr.musicplayer.activities;

import app.model.Track;

import app.music.support.InitDbAndSaveTask;

import app.music.support.MediaUtils;

import android.content.Context;

import java.util.ArrayList;

/**
 * One-argument callback: saves a single track, then hands it to OpenCurrentTrackAction.
 */
public final class SubFolderTrackClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SubFolderActivity activity;

    public SubFolderTrackClickHandler(SubFolderActivity activity) {
        // super(1) records the function's arity: one argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item) {
        // A null item throws here, before any list or task is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
        // The save task takes a list, so the one track is wrapped in a one-element list.
        ArrayList tracks = new ArrayList();
        // item must be a Track; any other type fails this cast.
        tracks.add((Track) item);
        // The task gets the application context, while the follow-up action keeps the activity it
        // starts from.
        Context applicationContext = this.activity.getApplicationContext();
        // A null application context also throws here, before the task is queued.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SubFolderActivity subFolderActivity = this.activity;
        // OpenCurrentTrackAction gets the original item reference, the same object that was cast
        // and added to the list.
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(applicationContext, tracks, new OpenCurrentTrackAction(subFolderActivity, item)));
        return kotlin.Unit.INSTANCE;
    }
}
