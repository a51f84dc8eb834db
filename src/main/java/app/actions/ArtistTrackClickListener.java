/*
 * Handles a tap on the artist sheet's play row. An empty track list shows a short toast; any other
 * list goes to a background database task that then runs an OpenPlayerTask. The sheet closes in
 * both cases.
 */
package app.actions;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;
import util.ToastHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

public final class ArtistTrackClickListener implements View.OnClickListener {
    public final ArrayList artistTracks;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public ArtistTrackClickListener(ArrayList artistTracks, Activity activity, BottomSheetDialog bottomSheetDialog) {
        this.artistTracks = artistTracks;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList artistTracks = this.artistTracks;
        Activity activity = this.activity;
        Dialog bottomSheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(artistTracks, "$artisTrack");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // An empty list never reaches the database task, so no player opens for an artist with no
        // tracks. The toast reuses the empty-album string.
        if (artistTracks.isEmpty()) {
            ToastHelper.show(activity, R.string.empty_album, activity, Toast.LENGTH_SHORT);
        } else {
            // OpenPlayerTask is only built here and handed to InitDbAndSaveTask, which goes to
            // MediaUtils.runOffMainThread, so the tap handler returns without waiting for it.
            OpenPlayerTask openPlayerTask = new OpenPlayerTask(activity, artistTracks);
            MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity, artistTracks, openPlayerTask));
        }
        // Dismissal follows either branch, so the sheet closes right after the task is scheduled
        // or the toast is shown.
        bottomSheetDialog.dismiss();
    }
}
