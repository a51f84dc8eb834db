/*
 * ContextCompat uses startForegroundService where the platform has it, and a service started that
 * way must call startForeground soon after starting; the command travels as the Intent's action.
 */
package playback;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.sr.musicplayer.activities.services.SRPlayMusicService;

/**
 * Sends one action to SRPlayMusicService by starting it with that action.
 */
public final class PlaybackCommands {

    public static void send(Context context, String action) {
        ContextCompat.startForegroundService(context, new Intent(context, SRPlayMusicService.class).setAction(action));
    }
}
