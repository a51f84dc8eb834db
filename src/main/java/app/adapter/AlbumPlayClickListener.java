/*
 * Forwards a tap on an album row to the adapter's onItemClick, passing the Album captured at bind
 * time.
 */
package app.adapter;

import android.view.View;

import app.model.Album;

public final class AlbumPlayClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;

    public AlbumPlayClickListener(AlbumAdapter adapter, Album album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick.invoke(album);
    }
}
