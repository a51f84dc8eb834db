package com.sr.musicplayer.activities;

import app.model.Track;

import app.music.support.InitDbAndSaveTask;

import app.music.support.MediaUtils;

import android.content.Context;

import java.util.ArrayList;

/**
 * One-argument callback: saves a single track, then hands it to OpenCurrentTrackAction.
 */
public final class SubFolderAddTrackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SubFolderActivity activity;

    public SubFolderAddTrackAction(SubFolderActivity subFolderActivity) {
        super(1);
        this.activity = subFolderActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
        // The save task takes a list, so the one track is wrapped in a one-element list.
        ArrayList arrayList = new ArrayList();
        // obj must be a Track; any other type fails this cast.
        Track track = (Track) obj;
        arrayList.add((Track) obj);
        // The task gets the application context, while the follow-up action keeps the activity it
        // starts from.
        Context applicationContext = this.activity.getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SubFolderActivity subFolderActivity = this.activity;
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(applicationContext, arrayList, new OpenCurrentTrackAction(subFolderActivity, obj)));
        return kotlin.Unit.INSTANCE;
    }
}
