/*
 * Confirms a new album cover: it closes the confirmation dialog, stores the chosen path on the
 * fragment's selected album, redraws the whole list, runs SaveSelectedAlbumLambda off the main
 * thread and shows a toast.
 */
package app.library;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Album;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

import com.musicplayer.mp3player.music.player.tet.R;

public final class ConfirmCoverClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AlbumsFragment fragment;
    public final String path;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        AlbumsFragment fragment = this.fragment;
        String path = this.path;

        Intrinsics.checkNotNullParameter(dialog, "$conformCoverImageDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");

        dialog.dismiss();

        Album selectedAlbum = fragment.selectedAlbum;
        // With no selected album the path is dropped, but the list refresh, the background task
        // and the toast still run.
        if (selectedAlbum != null) {
            selectedAlbum.imagePath = path;
        }

        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            // The whole list is redrawn because the selected album's row position is not tracked
            // here.
            adapter.notifyDataSetChanged();
        }

        MediaUtils.runOffMainThread(new SaveSelectedAlbumLambda(fragment));

        Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.album_cover_update), Toast.LENGTH_SHORT).show();
    }

    public ConfirmCoverClickListener(Dialog dialog, AlbumsFragment fragment, String path) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.path = path;
    }
}
