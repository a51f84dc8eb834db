/*
 * Turns hardware media-button broadcasts into playback service commands. Only key-down events are
 * handled, so each press acts once. Hook and play/pause keys map to PLAYPAUSE, next and previous
 * keys map to NEXT and PREVIOUS, and every other key is ignored. Each command starts
 * SRPlayMusicService as a foreground service with the action set on a new intent, rather than
 * going through PlaybackCommands.
 */
package com.sr.musicplayer.activities.services;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public final class MusicIntentReceiver1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null intent yields a null action here, so it is skipped without a null
            // dereference.
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.MEDIA_BUTTON")) {
                Bundle extras = intent.getExtras();
                // The key event is read from the extras bundle; with no extras or no event,
                // nothing happens.
                KeyEvent keyEvent = extras != null ? (KeyEvent) extras.get("android.intent.extra.KEY_EVENT") : null;
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCode = keyEvent.getKeyCode();
                    if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                        if (keyCode != KeyEvent.KEYCODE_MEDIA_NEXT) {
                            if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                                // A null context throws here; the catch below absorbs it along
                                // with every other exception, so the broadcast is dropped.
                                Intrinsics.checkNotNull(context);
                                intent = new Intent(context, SRPlayMusicService.class);
                                intent.setAction("com.sr.musicplayer.action.PREVIOUS");
                                ContextCompat.startForegroundService(context, intent);
                            }
                        } else {
                            Intrinsics.checkNotNull(context);
                            intent = new Intent(context, SRPlayMusicService.class);
                            intent.setAction("com.sr.musicplayer.action.NEXT");
                            ContextCompat.startForegroundService(context, intent);
                        }
                    } else {
                        Intrinsics.checkNotNull(context);
                        intent = new Intent(context, SRPlayMusicService.class);
                        intent.setAction("com.sr.musicplayer.action.PLAYPAUSE");
                        ContextCompat.startForegroundService(context, intent);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
