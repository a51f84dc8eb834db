package app.actions;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.widget.Toast;

import app.model.CoverUpdatedEvent;

import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posts a CoverUpdatedEvent through bc.b_2 first, then shows a long toast saying the playlist name
 * is empty.
 */
public final class PlaylistRenamedRunnable implements Runnable {
    public final Activity activity;

    public PlaylistRenamedRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        CoverUpdatedEvent event = new CoverUpdatedEvent();
        EventBus.getDefault().post(event);
        Toast.makeText(activity, activity.getResources().getString(R.string.playlist_name_empty), 1).show();
    }
}
