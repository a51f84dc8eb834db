/*
 * Handles the edit-image option in a playlist bottom sheet: it closes the sheet and starts
 * ImageEditActivity through the PlaylistsFragment's imagePickerLauncher, so the result goes to
 * whatever callback that launcher was registered with.
 */
package app.library;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sr.musicplayer.activities.ImageEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageEditClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final PlaylistsFragment fragment;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        PlaylistsFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The sheet is dismissed before launching so it is not left open behind the started
        // activity.
        bottomSheetDialog.dismiss();

        Intent intent = new Intent(fragment.requireActivity(), ImageEditActivity.class);
        fragment.imagePickerLauncher.launch(intent, null);
    }

    public ImageEditClickListener(BottomSheetDialog bottomSheet, PlaylistsFragment fragment) {
        this.bottomSheet = bottomSheet;
        this.fragment = fragment;
    }
}
