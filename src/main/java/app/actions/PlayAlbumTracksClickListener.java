/*
 * Click handler for the album sheet's play entry. It rejects an empty album with a toast.
 * Otherwise it builds OpenTrackTask for the list and passes the list and the task to
 * InitDbAndSaveTask, which runs on a background thread through MediaUtils.runOffMainThread. The
 * sheet is closed right away, before that background work has finished.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.music.support.MediaUtils;
import app.music.support.InitDbAndSaveTask;
import util.ToastHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays an album. An empty list only shows a toast. Otherwise the queue work runs off the main
 * thread, and OpenTrackTask is handed over with it.
 */
public final class PlayAlbumTracksClickListener implements View.OnClickListener {

    public final ArrayList albumTracks;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;


    public PlayAlbumTracksClickListener(ArrayList albumTracks, Activity activity, BottomSheetDialog bottomSheetDialog) {
        this.albumTracks = albumTracks;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList albumTracks = this.albumTracks;
        Activity activity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(albumTracks, "$albumTracks");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // This check must stay because OpenTrackTask reads the track at index 0, which throws on
        // an empty list.
        if (albumTracks.isEmpty()) {
            ToastHelper.show(activity, R.string.empty_album, activity, Toast.LENGTH_SHORT);
        } else {
            // OpenTrackTask is built here but not run here; when it runs depends on
            // InitDbAndSaveTask, which receives it.
            OpenTrackTask openTrackTask = new OpenTrackTask(activity, albumTracks);
            MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity, albumTracks, openTrackTask));
        }
        // The sheet is dismissed on both paths.
        bottomSheetDialog.dismiss();
    }
}
