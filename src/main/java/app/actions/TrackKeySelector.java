/*
 * Returns a Track's trackId as a one-argument Kotlin function. Callers share the static instance,
 * and a null item throws at the not-null check.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import app.model.Track;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrackKeySelector extends Lambda implements Function1 {
    public static final TrackKeySelector instance = new TrackKeySelector();

    public TrackKeySelector() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        Track track = (Track) item;
        Intrinsics.checkNotNullParameter(track, "it");
        return track.trackId;
    }
}
