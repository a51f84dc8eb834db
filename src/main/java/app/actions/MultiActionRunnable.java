/*
 * Runs one of two actions chosen by the action code, casting target to match. Code 0 treats target
 * as an Activity and shows the remove_from_fav string as a short toast through
 * AppUtils.showToastOnMainThread. Any other code treats target as a FallbackCallback and calls
 * onFallback with no null check, so a null target throws NullPointerException there.
 */
package app.actions;

import android.app.Activity;
import android.widget.Toast;

import app.ads.FallbackCallback;
import app.util.AppUtils;

import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionRunnable implements Runnable {

    public final int action;
    public final Object target;


    public MultiActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {

            case 0:
                Activity activity = (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                String message = activity.getResources().getString(R.string.remove_from_fav);
                Intrinsics.checkNotNullExpressionValue(message,
                        "activity.resources.getSt…R.string.remove_from_fav)");
                AppUtils.showToastOnMainThread(activity, message, Toast.LENGTH_SHORT);
                return;

            default:
                FallbackCallback fallback = (FallbackCallback) target;
                fallback.onFallback();
                return;
        }
    }
}
