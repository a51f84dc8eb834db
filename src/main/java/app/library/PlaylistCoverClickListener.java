/*
 * Confirms a new playlist cover: it closes the dialog and, when a playlist is selected, stores the
 * path on it, runs SaveSelectedPlaylistLambda off the main thread, shows a toast and redraws the
 * selected row.
 */
package app.library;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Playlist;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

import com.musicplayer.mp3player.music.player.tet.R;

public final class PlaylistCoverClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PlaylistsFragment fragment;
    public final String path;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        PlaylistsFragment fragment = this.fragment;
        String path = this.path;

        Intrinsics.checkNotNullParameter(dialog, "$conformCoverImageDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");

        dialog.dismiss();

        Playlist selectedPlaylist = fragment.selectedPlaylist;
        // Without a selected playlist the click only closes the dialog; no toast is shown and no
        // row is redrawn.
        if (selectedPlaylist != null) {
            selectedPlaylist.setImagePath(path);

            MediaUtils.runOffMainThread(new SaveSelectedPlaylistLambda(fragment));

            Toast.makeText(fragment.requireContext(), fragment.requireActivity().getResources().getString(R.string.play_list_cover_update), Toast.LENGTH_SHORT).show();

            int selectedPos = fragment.selectedPosition;
            // -1 marks no known row. Otherwise only that one row is redrawn and the marker is
            // reset, so a later update cannot reuse the same position; for example,
            // selectedPosition 4 refreshes row 4 and then becomes -1.
            if (selectedPos != -1) {
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(selectedPos, 1);
                }
                fragment.selectedPosition = -1;
            }
        }
    }

    public PlaylistCoverClickListener(Dialog dialog, PlaylistsFragment fragment, String path) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.path = path;
    }
}
