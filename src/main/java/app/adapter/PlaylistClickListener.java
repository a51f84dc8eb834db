package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.Playlist;

/**
 * Sends a tap on a playlist row to onPlaylistClick, with the Playlist captured when the row was
 * bound.
 */
public final class PlaylistClickListener implements View.OnClickListener {

    public final PlaylistAdapter2 adapter;

    public final Playlist playlist;

    public PlaylistClickListener(PlaylistAdapter2 playlistAdapter2, Playlist playlist) {
        this.adapter = playlistAdapter2;
        this.playlist = playlist;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaylistAdapter2 playlistAdapter2 = this.adapter;
        Playlist playlist = this.playlist;
        Intrinsics.checkNotNullParameter(playlistAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(playlist, "$pl");
        playlistAdapter2.onPlaylistClick.invoke(playlist);
    }
}
