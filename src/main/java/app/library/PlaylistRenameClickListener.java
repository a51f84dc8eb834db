/*
 * Handles a bottom sheet action for one playlist: it closes the sheet, then opens SongMenus'
 * create-playlist dialog on the fragment's activity, passing that playlist.
 */
package app.library;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.fragment.app.Fragment;

import app.actions.SongMenus;
import app.model.Playlist;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet action that closes the sheet and shows SongMenus for this playlist.
 */
public final class PlaylistRenameClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final PlaylistsFragment fragment;
    public final Playlist playlist;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        Fragment fragment = this.fragment;
        Playlist playlist = this.playlist;

        // Each call throws NullPointerException naming the value if a captured field is null,
        // before the sheet is touched.
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(playlist, "$srPlaylist");

        // The sheet is closed before the new dialog opens, so the two are never stacked.
        bottomSheetDialog.dismiss();

        // The activity is passed rather than the fragment, and the two nulls and true are passed
        // as given.
        SongMenus.Companion.showCreatePlaylistDialog(fragment.requireActivity(), null, null, true, playlist);
    }

    /**
     * All three values are captured when the listener is created and read only when it is clicked.
     */
    public PlaylistRenameClickListener(BottomSheetDialog bottomSheet, PlaylistsFragment fragment, Playlist playlist) {
        this.bottomSheet = bottomSheet;
        this.fragment = fragment;
        this.playlist = playlist;
    }
}
