/*
 * Runnable for one of two follow-ups chosen by the which code. 0 tells the user a track joined
 * favourites and switches the favourite icon to its filled hover image. Any other value decides
 * whether the music service should leave the foreground state. That path reads static playback
 * fields of SRPlayMusicService, so it acts on the state at the moment the task runs, not when it
 * was created.
 */
package ui.handlers;

import android.content.ContextWrapper;
import android.widget.ImageView;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import kotlin.jvm.internal.Intrinsics;

public final class FavAddedTask implements Runnable {
    // Selects which action run() performs.
    public final int which;
    public final Object target;

    public FavAddedTask(ContextWrapper target, int which) {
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
                Toast.makeText(currentTrackActivity, currentTrackActivity.getResources().getString(R.string.add_to_fav), Toast.LENGTH_SHORT).show();
                ((ImageView) currentTrackActivity.findCachedView(R.id.fav_icon)).setImageResource(R.drawable.ic_fav_hover);
                break;
            default:
                SRPlayMusicService service = (SRPlayMusicService) target;
                Intrinsics.checkNotNullParameter(service, "this$0");
                boolean pausedByFocusLoss = true;
                // The values -1 and -2 are AudioManager's AUDIOFOCUS_LOSS and
                // AUDIOFOCUS_LOSS_TRANSIENT. pausedByFocusLoss ends true only when playback was paused by one of
                // these losses.
                boolean focusLost = SRPlayMusicService.lastFocusChange == -1 || SRPlayMusicService.lastFocusChange == -2;
                if (!SRPlayMusicService.focusLossPaused || !focusLost) {
                    pausedByFocusLoss = false;
                }
                // Foreground ends only when nothing is playing and the pause did not come from
                // focus loss. stopForeground(false) drops the foreground state but leaves the
                // notification in place, and a focus-loss pause keeps the service in the
                // foreground.
                if (!SRPlayMusicService.isPlayingNow() && !pausedByFocusLoss) {
                    service.stopForeground(false);
                }
                break;
        }
    }
}
