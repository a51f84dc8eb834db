/*
 * Click handler that holds an activity, a track list and a bottom sheet. On click it null-checks
 * all three, hands the list to playNext on the calling thread, and closes the sheet.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.music.support.PlayQueueUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * Plays the folder's tracks through PlayQueueUtils, then closes the sheet. Unlike
 * FolderPlayClickListener, it does not check for an empty list first.
 */
public final class PlayFolderNextClickListener implements View.OnClickListener {

    public final Activity activity;
    public final List tracks;
    public final BottomSheetDialog dialog;

    public PlayFolderNextClickListener(Activity activity, List tracks, BottomSheetDialog dialog) {
        this.activity = activity;
        this.tracks = tracks;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Activity activity = this.activity;
        List tracks = this.tracks;
        // The sheet is held through its AppCompatDialog supertype here; dismiss is called on the
        // same object either way.
        AppCompatDialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(tracks, "$folderTracks");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");

        PlayQueueUtils.Companion.playNext(activity, tracks);
        dialog.dismiss();
    }
}
