/*
 * Handles the album menu's add-to-queue choice. It passes the album's track list to an
 * AddTracksToQueueTask through MediaUtils.runOffMainThread, shows a short toast and closes the
 * bottom sheet.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.music.support.MediaUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AddAlbumToQueueListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog bottomSheet;
    public final ArrayList albumTracks;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        Dialog bottomSheetDialog = this.bottomSheet;
        // These checks throw on a null activity, sheet or track list before the task is queued, so
        // no queue work starts for a half-built listener.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(this.albumTracks, "$albumTracks");
        MediaUtils.runOffMainThread(new AddTracksToQueueTask(activity, this.albumTracks));
        Toast.makeText(activity, activity.getString(R.string.add_to_queue), Toast.LENGTH_SHORT).show();
        // The sheet is closed after the toast is created, so the toast's context is still the live
        // activity.
        bottomSheetDialog.dismiss();
    }

    public AddAlbumToQueueListener(Activity activity, BottomSheetDialog bottomSheet, ArrayList albumTracks) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.albumTracks = albumTracks;
    }
}
