/*
 * Stops SRPlayMusicService on every broadcast it receives, whatever the intent's action or extras;
 * null arguments throw before the stop.
 */
package com.sr.musicplayer.activities.receivers;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sr.musicplayer.activities.services.SRPlayMusicService;

public final class NotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        context.stopService(new Intent(context, SRPlayMusicService.class));
    }
}
