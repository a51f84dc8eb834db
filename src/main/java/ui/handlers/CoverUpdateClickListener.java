package ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.PlaylistSongActivity;

import app.model.CoverUpdatedEvent;
import app.model.Playlist;
import app.music.support.MediaUtils;
import checks.NullChecks;
import events.EventHub;

/**
 * Confirm button of the cover dialog. It closes the dialog, sets the playlist image path, then
 * saves off the main thread.
 */
public final class CoverUpdateClickListener implements View.OnClickListener {
    public final PlaylistSongActivity activity;
    public final String path;
    public final Dialog dialog;

    public CoverUpdateClickListener(Dialog dialog, PlaylistSongActivity playlistSongActivity, String str) {
        this.activity = playlistSongActivity;
        this.path = str;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        PlaylistSongActivity playlistSongActivity = this.activity;
        String str = this.path;
        int i = PlaylistSongActivity.CODE;
        NullChecks.requireNonNullParameter(dialog, "$conformCoverImageDialog");
        NullChecks.requireNonNullParameter(playlistSongActivity, "this$0");
        NullChecks.requireNonNullParameter(str, "$path");
        dialog.dismiss();
        Playlist playlist = playlistSongActivity.playlist;
        if (playlist != null) {
            // With no playlist loaded the path is dropped, yet the save, the toast and
            // CoverUpdatedEvent still run.
            playlist.setImagePath(str);
        }
        // The path is set on this thread before the save task is started.
        MediaUtils.runOffMainThread(new PlaylistSaveTask(playlistSongActivity));
        Toast.makeText(playlistSongActivity, playlistSongActivity.getResources().getString(R.string.play_list_cover_update), 0).show();
        EventHub.getDefault().post(new CoverUpdatedEvent());
    }
}
