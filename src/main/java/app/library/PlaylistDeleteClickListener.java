/*
 * Deletes a playlist after the user confirms. It closes the dialog, removes the row at the stored
 * position from the adapter, switches the screen to its empty state and calls setupNativeAd when
 * no playlists remain, rewrites the count label, and then runs PlaylistDeleteTask off the main
 * thread with the deleted playlist. The on-screen list changes before the background task starts.
 */
package app.library;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistAdapter;
import app.model.Playlist;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

public final class PlaylistDeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PlaylistsFragment fragment;
    public final View view;
    /**
     * The row index captured when the listener is built; removal goes by this index, not by
     * matching the playlist.
     */
    public final int position;
    public final Playlist playlist;

    @Override
    public final void onClick(View view) {
        Dialog deleteDialog = this.dialog;
        PlaylistsFragment fragment = this.fragment;
        View v = this.view;
        int position = this.position;
        Playlist playlist = this.playlist;

        Intrinsics.checkNotNullParameter(deleteDialog, "$deleteDialog");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(v, "$v");
        Intrinsics.checkNotNullParameter(playlist, "$srPlaylist");

        deleteDialog.dismiss();

        PlaylistAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // An index at or past the end of the list removes nothing: for example, position 3 in
            // a two-item list leaves the adapter untouched, while the background task still runs.
            if (position < adapter.playlists.size()) {
                adapter.playlists.remove(position);
                adapter.notifyItemRangeRemoved(position, 1);
            }
        }

        PlaylistAdapter adapterAfterRemove = fragment.adapter;
        // The empty state is shown only when an adapter and its list both exist and the list size
        // is 0; a missing adapter or list counts as not empty.
        boolean isAdapterEmpty = true;

        if (adapterAfterRemove == null || adapterAfterRemove.playlists == null || adapterAfterRemove.playlists.size() != 0) {
            isAdapterEmpty = false;
        }

        if (isAdapterEmpty) {
            ((TextView) fragment.findCachedViewById(R.id.message)).setText(fragment.requireContext().getResources().getString(R.string.empty_playlist));
            ((ImageView) fragment.findCachedViewById(R.id.empty_playlist)).setVisibility(View.VISIBLE);
            ((TextView) fragment.findCachedViewById(R.id.message)).setVisibility(View.VISIBLE);
            ((LinearLayout) fragment.findCachedViewById(R.id.frame)).setVisibility(View.VISIBLE);
            ((RecyclerView) fragment.findCachedViewById(R.id.playlist)).setVisibility(View.GONE);
            // The native ad is set up only when the last playlist is removed.
            fragment.setupNativeAd();
        }

        TextView playlistCount = (TextView) fragment.findCachedViewById(R.id.playlist_count);
        StringBuilder countText = new StringBuilder();
        countText.append(fragment.getResources().getString(R.string.playlists));
        countText.append(" (");

        // The label is the playlists string, a space, and the count in parentheses, so with three
        // playlists left it ends in (3). With no adapter or list, size stays null and
        // StringBuilder appends the text null.
        PlaylistAdapter adapterForCount = fragment.adapter;
        Integer size = null;
        if (adapterForCount != null && adapterForCount.playlists != null) {
            size = Integer.valueOf(adapterForCount.playlists.size());
        }
        countText.append(size);
        countText.append(')');

        playlistCount.setText(countText.toString());

        // The deleted playlist is wrapped in a one-item list because PlaylistDeleteTask takes a list
        // and passes it to insertAll.
        ArrayList<Playlist> deleted = new ArrayList<>();
        deleted.add(playlist);

        // The task receives the fragment and the one-item list, and runs after the UI has already
        // changed.
        MediaUtils.runOffMainThread(new PlaylistDeleteTask(fragment, deleted));
    }

    public PlaylistDeleteClickListener(Dialog dialog, PlaylistsFragment fragment, View view,
                                       int position, Playlist playlist) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.view = view;
        this.position = position;
        this.playlist = playlist;
    }
}
