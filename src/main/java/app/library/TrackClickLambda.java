/*
 * Row-click handler for FavoritesFragment. It wraps the clicked track in a one-element list and
 * schedules InitDbAndSaveTask off the main thread with that list and OpenTrackActivityLambda as
 * its follow-up action.
 */
package app.library;

import android.content.Context;

import java.util.ArrayList;

import app.music.support.MediaUtils;
import app.music.support.InitDbAndSaveTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrackClickLambda extends Lambda implements Function1 {
    public final FavoritesFragment fragment;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        ArrayList tracks = new ArrayList();
        tracks.add(obj);
        // requireContext throws if the fragment has detached before the click is handled.
        Context context = fragment.requireContext();
        Function0<Unit> openPlayer = new OpenTrackActivityLambda(fragment, obj);
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(context, tracks, openPlayer));
        return Unit.INSTANCE;
    }

    public TrackClickLambda(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
