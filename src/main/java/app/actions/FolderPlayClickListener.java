/*
 * Handles the play entry of a folder's bottom sheet: an empty folder gets a toast, and otherwise
 * the tracks go to background work together with a play action. The sheet is closed in both cases.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;
import util.ToastHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

public final class FolderPlayClickListener implements View.OnClickListener {

    public final List tracks;
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public FolderPlayClickListener(List tracks, Activity activity, BottomSheetDialog dialog) {
        this.tracks = tracks;
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        List tracks = this.tracks;
        Activity activity = this.activity;
        AppCompatDialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(tracks, "$folderTracks");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");

        // An empty list stops here, so no PlayTracksAction or background task is created for it.
        if (tracks.isEmpty()) {
            ToastHelper.show(activity, R.string.empty_folder, activity, Toast.LENGTH_SHORT);
        } else {
            // The play action is built but not run here. It is handed to InitDbAndSaveTask along
            // with the tracks, and that task is run through MediaUtils.runOffMainThread.
            PlayTracksAction playAction = new PlayTracksAction(activity, tracks);
            MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity, tracks, playAction));
        }

        // Dismissal sits outside the if, so the sheet closes even when only the empty-folder toast
        // was shown, and it takes no result from the background task.
        dialog.dismiss();
    }
}
