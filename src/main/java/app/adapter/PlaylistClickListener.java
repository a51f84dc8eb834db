/*
 * Click listener for a playlist row in SelectPlaylistAdapter that passes its stored Playlist to
 * the adapter's onPlaylistClick callback.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.Playlist;

public final class PlaylistClickListener implements View.OnClickListener {

    public final SelectPlaylistAdapter adapter;

    public final Playlist playlist;

    public PlaylistClickListener(SelectPlaylistAdapter playlistAdapter, Playlist playlist) {
        this.adapter = playlistAdapter;
        this.playlist = playlist;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectPlaylistAdapter playlistAdapter = this.adapter;
        Playlist playlist = this.playlist;
        Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
        Intrinsics.checkNotNullParameter(playlist, "$pl");
        // The callback is read from the adapter at click time, so replacing onPlaylistClick after
        // binding still takes effect.
        playlistAdapter.onPlaylistClick.invoke(playlist);
    }
}
