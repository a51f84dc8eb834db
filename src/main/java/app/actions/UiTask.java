/*
 * Runnable whose behaviour is picked by mode, with target read as a different type in each branch.
 * Mode 0 treats target as an Activity: it posts CoverUpdatedEvent, shows a long toast with the
 * track_add_to_playlist string, then posts CoverUpdatedEvent again. Any other mode treats target
 * as a CallbackHolder and calls its listener's onAction if one is set.
 */
package app.actions;

import android.app.Activity;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;

import callbacks.CallbackHolder;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import app.model.CoverUpdatedEvent;

public final class UiTask implements Runnable {
    public final int mode;
    public final Object target;

    public UiTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // A target that does not match the mode throws ClassCastException at this cast, or
                // at the CallbackHolder cast below.
                Activity activity = (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                EventBus.getDefault().post(new CoverUpdatedEvent());
                Toast.makeText(activity, activity.getResources().getString(R.string.track_add_to_playlist), Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new CoverUpdatedEvent());
                break;
            }
            default:
                CallbackHolder.Listener listener = ((CallbackHolder) target).listener;
                // A null listener makes the task do nothing.
                if (listener != null) {
                    listener.onAction();
                    return;
                }
                return;
        }
    }
}
