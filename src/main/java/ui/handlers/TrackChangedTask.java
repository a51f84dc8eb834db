/*
 * Runnable with two jobs picked by the which code. 0 switches a current-track screen's favourite
 * icon to its hover image. Any other value passes a track change from the music service to
 * SRWidget, to EventBus subscribers and to the service's own refresh.
 */
package ui.handlers;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ImageView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.activities.widget.SRWidget;

import app.model.TrackRef;
import app.model.Track;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class TrackChangedTask implements Runnable {
    // Selects which action run() performs.
    public final int which;
    public final Object target;

    public TrackChangedTask(ContextWrapper target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void run() {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                ((ImageView) currentTrackActivity.findCachedView(R.id.fav_icon)).setImageResource(R.drawable.ic_fav_hover);
                break;
            default:
                SRPlayMusicService service = (SRPlayMusicService) target;
                Intrinsics.checkNotNullParameter(service, "this$0");
                Track track = SRPlayMusicService.currentTrack;
                Intent intent = new Intent(service, SRWidget.class);
                // The track goes out as the NEW_TRACK extra with action TRACK_CHANGED, on an
                // explicit intent, so only SRWidget receives it.
                intent.putExtra("NEW_TRACK", track);
                intent.setAction("TRACK_CHANGED");
                service.sendBroadcast(intent);
                // Subscribers get a TrackRef wrapping the service's static currentTrack, and the
                // service refresh runs last, after the broadcast and the event are sent.
                EventBus.getDefault().post(new TrackRef(SRPlayMusicService.currentTrack));
                service.refreshAfterTrackChange();
                break;
        }
    }
}
