/*
 * Follows the same action-code pattern as MultiActionRunnable, but with a different message. Code
 * 0 shows the playlist_name_already string as a long toast, built and shown directly on the
 * calling thread. Any other code casts target to FallbackCallback and calls onFallback, skipping
 * the call when target is null.
 */
package app.actions;

import android.app.Activity;
import android.widget.Toast;

import app.ads.FallbackCallback;

import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistNameErrorRunnable implements Runnable {

    public final int action;
    public final Object target;


    public PlaylistNameErrorRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {

            case 0:
                Activity activity = (Activity) target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.playlist_name_already), Toast.LENGTH_LONG).show();
                return;

            default:
                FallbackCallback fallback = (FallbackCallback) target;
                if (fallback != null) {
                    fallback.onFallback();
                }
                return;
        }
    }
}
