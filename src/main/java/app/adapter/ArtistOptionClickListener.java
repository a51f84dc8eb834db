/*
 * Click listener for an artist row's option icon that passes its stored Artist to the adapter's
 * onArtistOptionClick callback.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.Artist;

public final class ArtistOptionClickListener implements View.OnClickListener {

    public final ArtistAdapter adapter;

    public final Artist artist;

    public ArtistOptionClickListener(ArtistAdapter artistAdapter, Artist artist) {
        this.adapter = artistAdapter;
        this.artist = artist;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArtistAdapter artistAdapter = this.adapter;
        Artist artist = this.artist;
        Intrinsics.checkNotNullParameter(artistAdapter, "this$0");
        Intrinsics.checkNotNullParameter(artist, "$artist");
        // Both fields are checked first, so a listener built with a null adapter or artist throws
        // on click instead of calling back.
        artistAdapter.onArtistOptionClick.invoke(artist);
    }
}
