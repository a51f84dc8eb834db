/*
 * Handles the add-to-playlist entry of a folder's bottom sheet: it closes the sheet and opens the
 * playlist picker for the folder's tracks.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;
import java.util.List;

public final class AddFolderToPlaylistClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final List tracks;
    public final Activity activity;

    public AddFolderToPlaylistClickListener(BottomSheetDialog dialog, List tracks, Activity activity) {
        this.dialog = dialog;
        this.tracks = tracks;
        this.activity = activity;
    }

    public void onClick(View v) {
        AppCompatDialog dialog = this.dialog;
        List tracks = this.tracks;
        Activity activity = this.activity;

        // A null captured value throws here, before the dialog is dismissed or the picker is
        // opened.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(tracks, "$folderTracks");
        Intrinsics.checkNotNullParameter(activity, "$activity");

        dialog.dismiss();

        // AddToPlaylistSheet gets a new ArrayList holding the same track objects, so adding or
        // removing entries in that list leaves the captured tracks list unchanged.
        ArrayList tracks2 = new ArrayList();
        tracks2.addAll(tracks);

        AddToPlaylistSheet.show(activity, tracks2);
    }
}
