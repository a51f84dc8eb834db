/*
 * Click handler that chains two sheets. It closes the sheet it belongs to and then shows the
 * add-to-playlist sheet with the same track list, so only one sheet is open at a time.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Closes this sheet first, then opens the add-to-playlist sheet for the same tracks.
 */
public final class AddTracksToPlaylistClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final Activity activity;
    public final ArrayList tracks;
    public AddTracksToPlaylistClickListener(BottomSheetDialog bottomSheet, Activity activity, ArrayList tracks) {
        this.bottomSheet = bottomSheet;
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public final void onClick(View v) {
        Dialog bottomSheetDialog = this.bottomSheet;
        Activity activity = this.activity;
        ArrayList tracks = this.tracks;
        // These checks throw if any captured field is null, before the current sheet is closed.
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(tracks, "$tracks");
        // Dismissed before the next sheet is shown, so the two sheets never overlap.
        bottomSheetDialog.dismiss();
        AddToPlaylistSheet.show(activity, tracks);
    }
}
