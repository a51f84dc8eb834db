/*
 * Confirms that tracks were added to a playlist. It shows a long toast and posts a
 * CoverUpdatedEvent on the default EventBus both before and after the toast, so subscribers
 * receive two events.
 */
package app.actions;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;

import app.model.CoverUpdatedEvent;

public final class TrackAddedNotifier implements Runnable {
    public final Activity activity;

    public TrackAddedNotifier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        EventBus.getDefault().post(new CoverUpdatedEvent());
        Toast.makeText(activity, activity.getResources().getString(R.string.track_add_to_playlist), Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new CoverUpdatedEvent());
    }
}
