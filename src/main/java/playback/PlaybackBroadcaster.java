package playback;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.sr.musicplayer.activities.services.SRPlayMusicService;

/**
 * Sends one action to SRPlayMusicService. Callers use the four names for the same thing.
 */
public final class PlaybackBroadcaster {

    public static void sendIntent(Context context, String action) {
        ContextCompat.startForegroundService(context, new Intent(context, SRPlayMusicService.class).setAction(action));
    }

    public static void broadcast(Context context, String action) {
        sendIntent(context, action);
    }

    public static void send(Context context, String action) {
        sendIntent(context, action);
    }

    public static void sendAction(Context context, String action) {
        sendIntent(context, action);
    }
}
