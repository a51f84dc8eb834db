/*
 * Pauses playback when headphones are unplugged or when the system reports audio becoming noisy,
 * by sending the PAUSE action through PlaybackCommands.
 */
package com.sr.musicplayer.activities.receivers;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import playback.PlaybackCommands;

public final class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // HEADSET_PLUG is sticky, so registering the receiver replays the last plug state;
        // skipping that first delivery stops registration itself from pausing. That delivery and
        // all other actions fall through to the noisy check.
        if (isInitialStickyBroadcast() || !Intrinsics.areEqual(intent.getAction(), "android.intent.action.HEADSET_PLUG")) {
            if (Intrinsics.areEqual(intent.getAction(), "android.media.AUDIO_BECOMING_NOISY")) {
                PlaybackCommands.send(context, "com.sr.musicplayer.action.PAUSE");
            }
        } else if (intent.getIntExtra("state", -1) == 0) {
            PlaybackCommands.send(context, "com.sr.musicplayer.action.PAUSE");
        }

    }
}
