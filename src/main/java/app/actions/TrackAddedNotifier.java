package app.actions;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;

import app.model.CoverUpdatedEvent;

public final class TrackAddedNotifier implements Runnable {
    public final Activity activity;

    public TrackAddedNotifier(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        Activity activity2 = this.activity;
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        // CoverUpdatedEvent is posted both before and after the long toast.
        EventBus.getDefault().post(new CoverUpdatedEvent());
        Toast.makeText(activity2, activity2.getResources().getString(R.string.track_add_to_playlist), 1).show();
        EventBus.getDefault().post(new CoverUpdatedEvent());
    }
}
