/*
 * Click listener for a track row in TrackListAdapter that passes its stored Track to the adapter's
 * itemClick callback.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.Track;

public final class TrackClickListener implements View.OnClickListener {

    public final TrackListAdapter adapter;

    public final Track track;

    public TrackClickListener(TrackListAdapter trackListAdapter, Track track) {
        this.adapter = trackListAdapter;
        this.track = track;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrackListAdapter trackListAdapter = this.adapter;
        Track track = this.track;
        Intrinsics.checkNotNullParameter(trackListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(track, "$srTrack");
        // The track is captured when the listener is built, so each bind must install a fresh
        // listener for the row's current track.
        trackListAdapter.itemClick.invoke(track);
    }
}
