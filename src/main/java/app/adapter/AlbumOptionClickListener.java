/*
 * Forwards a tap on an album row's option icon to the adapter's onOptionsClick, passing the Album
 * captured at bind time.
 */
package app.adapter;

import android.view.View;

import app.model.Album;

public final class AlbumOptionClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;

    public AlbumOptionClickListener(AlbumAdapter adapter, Album album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        adapter.onOptionsClick.invoke(album);
    }
}
