/*
 * Click handler for the artist sheet's play-next entry. It holds the activity, the flattened
 * artist track list and the sheet, and on click checks all three for null before calling playNext.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import app.music.support.PlayQueueUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Queues the given tracks to play next through PlayQueueUtils and then dismisses the sheet. The
 * field albumTracks holds the artistTracks argument.
 */
public final class PlayArtistNextClickListener implements View.OnClickListener {

    public final Activity activity;
    public final ArrayList albumTracks;
    public final BottomSheetDialog bottomSheetDialog;


    /**
     * Only the list reference is stored, so changes the caller later makes to that list are seen
     * at click time.
     */
    public PlayArtistNextClickListener(Activity activity, ArrayList artistTracks, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.albumTracks = artistTracks;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        ArrayList albumTracks = this.albumTracks;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The name string only labels the exception message; it does not change what is checked.
        Intrinsics.checkNotNullParameter(albumTracks, "$artisTrack");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // The sheet is dismissed only after the call returns, so it stays open if
        // playNext throws.
        PlayQueueUtils.Companion.playNext(activity, albumTracks);
        bottomSheetDialog.dismiss();
    }
}
