/*
 * Handles the add-to-queue entry of a folder's bottom sheet: it starts background work on the
 * folder's tracks, confirms with a toast and closes the sheet.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import app.music.support.MediaUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

public final class AddToQueueClickListener implements View.OnClickListener {

    public final Activity activity;
    public final BottomSheetDialog dialog;
    public final List tracks;

    public AddToQueueClickListener(Activity activity, BottomSheetDialog dialog, List tracks) {
        this.activity = activity;
        this.dialog = dialog;
        this.tracks = tracks;
    }

    public void onClick(View v) {
        Activity activity = this.activity;
        AppCompatDialog dialog = this.dialog;
        List tracks = this.tracks;

        // A null captured value throws here, before any work starts or the toast shows.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(tracks, "$folderTracks");

        // The tracks go to a SaveTracksToDatabaseAction run through MediaUtils.runOffMainThread.
        // onClick takes no result from it, so the toast and the dismissal follow at once, whatever
        // that work's outcome.
        MediaUtils.runOffMainThread(new SaveTracksToDatabaseAction(activity, tracks));
        Toast.makeText(activity, activity.getString(R.string.track_add_to_queue), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
