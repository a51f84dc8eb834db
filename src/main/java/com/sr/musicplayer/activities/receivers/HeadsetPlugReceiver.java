package com.sr.musicplayer.activities.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import playback.PlaybackBroadcaster;

public final class HeadsetPlugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        a9.b_2.k(context, "context");
        a9.b_2.k(intent, "intent");
        // A sticky HEADSET_PLUG replayed at registration never pauses. AUDIO_BECOMING_NOISY always
        // pauses.
        if (isInitialStickyBroadcast() || !a9.b_2.e(intent.getAction(), "android.intent.action.HEADSET_PLUG")) {
            if (a9.b_2.e(intent.getAction(), "android.media.AUDIO_BECOMING_NOISY")) {
                PlaybackBroadcaster.sendIntent(context, "com.sr.musicplayer.action.PAUSE");
            }
        } else if (intent.getIntExtra("state", -1) == 0) {
            PlaybackBroadcaster.sendIntent(context, "com.sr.musicplayer.action.PAUSE");
        }

    }
}
