/*
 * Ties one delete dialog to one track of a playlist screen. The tap closes the dialog, refreshes
 * the on-screen track count from the adapter, then hands the track and the activity to a
 * background removal task.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.PlaylistSongActivity;
import com.sr.musicplayer.activities.PlaylistSongRemoveAction;

import app.adapter.TrackListAdapter;
import app.model.Track;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm button of the delete dialog. It removes a track from the playlist list by path, shows
 * the value returned as the count, and runs PlaylistSongRemoveAction off the main thread.
 */
public final class DeleteTrackClickListener implements View.OnClickListener {
    public final PlaylistSongActivity activity;
    public final Track track;
    public final Dialog dialog;

    public DeleteTrackClickListener(Dialog dialog, PlaylistSongActivity playlistSongActivity, Track track) {
        this.activity = playlistSongActivity;
        this.track = track;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        PlaylistSongActivity playlistSongActivity = this.activity;
        Track track = this.track;
        Intrinsics.checkNotNullParameter(dialog, "$deleteDialog");
        Intrinsics.checkNotNullParameter(playlistSongActivity, "this$0");
        Intrinsics.checkNotNullParameter(track, "$srTrack");
        // Dismissing first means the dialog closes even if the adapter check below throws.
        dialog.dismiss();
        TextView textView = (TextView) playlistSongActivity.findCachedView(R.id.playlist_tracks);
        TrackListAdapter trackListAdapter = playlistSongActivity.adapter;
        // The visible list and count change first, on the click thread, and the background task is
        // only started afterwards, so the UI does not wait for it.
        if (trackListAdapter != null) {
            textView.setText(String.valueOf(trackListAdapter.removeTrackByPath(track.path)));
            MediaUtils.runOffMainThread(new PlaylistSongRemoveAction(track, playlistSongActivity));
            return;
        }
        // Reached when the activity's adapter was never assigned. It throws
        // UninitializedPropertyAccessException naming adapter, and nothing is removed, although
        // the dialog is already gone.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
