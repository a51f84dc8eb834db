/*
 * Handles the rename entry of a playlist's bottom sheet, using the sheet, activity and playlist
 * captured at construction on every click.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import app.model.Playlist;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * On click it dismisses the sheet, then calls showCreatePlaylistDialog with this playlist; it
 * starts no playback itself.
 */
public final class RenamePlaylistClickListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheetDialog;
    public final Activity activity;
    public final Playlist playlist;


    public RenamePlaylistClickListener(BottomSheetDialog bottomSheetDialog, Activity activity, Playlist playlist) {
        this.bottomSheetDialog = bottomSheetDialog;
        this.activity = activity;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Activity activity = this.activity;
        Playlist playlist = this.playlist;
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // A null in any captured value throws NullPointerException naming that captured parameter,
        // before the sheet is touched.
        Intrinsics.checkNotNullParameter(playlist, "$srPlaylist");
        // The sheet is closed before the next dialog is requested.
        bottomSheetDialog.dismiss();
        // Passing true and the playlist is what marks this as a rename;
        // TargetActionClickListener's create path passes false and null here instead.
        SongMenus.Companion.showCreatePlaylistDialog(activity, null, null, true, playlist);
    }
}
