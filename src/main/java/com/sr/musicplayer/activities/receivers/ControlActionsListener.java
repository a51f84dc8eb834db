/*
 * Forwards four playback control actions (finish, play/pause, next, previous) to the player
 * through PlaybackCommands.send, with the action string unchanged. Any other action, or a
 * broadcast with no action, is ignored.
 */
package com.sr.musicplayer.activities.receivers;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import playback.PlaybackCommands;

public final class ControlActionsListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A switch on a null String throws, so this check is what lets an action-less broadcast
        // pass quietly.
        if (action != null) {
            switch (action) {
                case "com.sr.musicplayer.action.FINISH" :
                case "com.sr.musicplayer.action.PLAYPAUSE" :
                case "com.sr.musicplayer.action.NEXT" :
                case "com.sr.musicplayer.action.PREVIOUS" :
                    PlaybackCommands.send(context, action);
                    return;
                default:
                    return;
            }
        }

    }
}
