/*
 * Confirms a new playlist cover. On click it closes the confirm dialog, stores the chosen image
 * path on the activity's playlist, saves that playlist through the database off the main thread,
 * shows a toast, and posts a CoverUpdatedEvent on the default EventBus so subscribers can react.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.PlaylistSongActivity;

import app.model.CoverUpdatedEvent;
import app.model.Playlist;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class CoverUpdateClickListener implements View.OnClickListener {
    public final PlaylistSongActivity activity;
    public final String path;
    public final Dialog dialog;

    public CoverUpdateClickListener(Dialog dialog, PlaylistSongActivity playlistSongActivity, String path) {
        this.activity = playlistSongActivity;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        PlaylistSongActivity playlistSongActivity = this.activity;
        String path = this.path;
        Intrinsics.checkNotNullParameter(dialog, "$conformCoverImageDialog");
        Intrinsics.checkNotNullParameter(playlistSongActivity, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        dialog.dismiss();
        Playlist playlist = playlistSongActivity.playlist;
        // Only a loaded playlist gets the new path; the background update reads the activity's
        // playlist field again when it runs rather than using a copy taken here.
        if (playlist != null) {
            playlist.imagePath = path;
        }
        // The lambda returns kotlin.Unit because runOffMainThread is handed a Kotlin function
        // value.
        MediaUtils.runOffMainThread(() -> { com.sr.musicplayer.db.SRDatabase.getInstance(playlistSongActivity).playlistDao().update(playlistSongActivity.playlist); return kotlin.Unit.INSTANCE; });
        Toast.makeText(playlistSongActivity, playlistSongActivity.getResources().getString(R.string.play_list_cover_update), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new CoverUpdatedEvent());
    }
}
