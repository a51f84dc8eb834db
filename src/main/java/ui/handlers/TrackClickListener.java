/*
 * A click listener for a track with two roles picked by kind. Kind 0 toggles a favourite from the
 * player screen, and any other kind forwards the click to a track list adapter's item callback.
 */
package ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.TrackListAdapter;
import app.model.Track;
import app.music.support.MediaUtils;
import com.sr.musicplayer.activities.CurrentTrackActivity;

public final class TrackClickListener implements View.OnClickListener
{
    public final int kind;
    /**
     * A CurrentTrackActivity for kind 0, otherwise a TrackListAdapter; it is cast on each click.
     */
    public final Object target;
    public final Track srTrack;
    
    public TrackClickListener(final Object target, final Track srTrack, final int kind) {
        this.kind = kind;
        this.target = target;
        this.srTrack = srTrack;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity)this.target;
                final Track track = this.srTrack;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                Intrinsics.checkNotNullParameter(track, "$track");
                // The favourite work goes into FavToggleTask, which is handed to
                // MediaUtils.runOffMainThread rather than run inline.
                MediaUtils.runOffMainThread(new FavToggleTask(currentTrackActivity, track));
                return;
            }
            default: {
                final TrackListAdapter trackListAdapter = (TrackListAdapter)this.target;
                final Track track = this.srTrack;
                Intrinsics.checkNotNullParameter(trackListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(track, "$srTrack");
                trackListAdapter.itemClick.invoke(track);
                return;
            }
        }
    }
}
