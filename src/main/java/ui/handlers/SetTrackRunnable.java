/*
 * Runnable that passes the track held in a shared Kotlin ObjectRef to
 * CurrentTrackActivity.setupTrack. It reads track.element when it runs, so it uses whatever the
 * holder contains at that moment, not at construction.
 */
package ui.handlers;

import com.sr.musicplayer.activities.CurrentTrackActivity;

import app.model.Track;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.internal.Intrinsics;

public final class SetTrackRunnable implements Runnable {
    public final CurrentTrackActivity activity;
    public final ObjectRef<Track> track;

    public SetTrackRunnable(CurrentTrackActivity activity, ObjectRef<Track> track) {
        this.activity = activity;
        this.track = track;
    }

    @Override
    public final void run() {
        CurrentTrackActivity activity = this.activity;
        ObjectRef<Track> track = this.track;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(track, "$track");
        Object element = track.element;
        // Throws if the holder's element is still null when this runs.
        Intrinsics.checkNotNull(element);
        activity.setupTrack((Track) element);
    }
}
