/*
 * Static pass-throughs to ContextCompat.
 */
package app.music.commands;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Context calls used by the screens: start the music service and read a colour resource.
 */
public final class MusicServiceCommands {

    /**
     * On API 26 and later this starts a foreground service, which must call startForeground soon
     * after; earlier versions get a plain startService.
     */
    public static void startService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
