/*
 * Runnable whose run broadcasts a CoverUpdatedEvent to EventBus subscribers and then shows a
 * toast. Because Toast.makeText needs a looper thread, run belongs on the UI thread.
 */
package app.actions;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.widget.Toast;

import app.model.CoverUpdatedEvent;

import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts a CoverUpdatedEvent via EventBus.getDefault first, then shows a long toast that the playlist name
 * is changed.
 */
public final class PlaylistRenamedRunnable implements Runnable {
    public final Activity activity;

    public PlaylistRenamedRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        // Throws before posting anything if the activity is null.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        CoverUpdatedEvent event = new CoverUpdatedEvent();
        // The event goes out before the toast is built, so subscribers are notified even if
        // showing the toast fails.
        EventBus.getDefault().post(event);
        Toast.makeText(activity, activity.getResources().getString(R.string.playlist_name_empty), Toast.LENGTH_LONG).show();
    }
}
