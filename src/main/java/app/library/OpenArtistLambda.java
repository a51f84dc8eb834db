package app.library;

import android.content.Intent;

import com.sr.musicplayer.activities.ArtistSubListActivity;

import app.model.Artist;

/**
 * Opens the sub-list screen for a tapped artist.
 */
public final class OpenArtistLambda extends ob.h_2 implements nb.l_2 {
    public final ArtistsFragment fragment;

    public OpenArtistLambda(ArtistsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object f(Object it) {
        a9.b_2.k(it, "it");
        Intent intent = new Intent(this.fragment.getActivity(), ArtistSubListActivity.class);
        ArtistsFragment artistsFragment = this.fragment;
        // Throws ClassCastException if the item is not an Artist.
        Artist artist = (Artist) it;
        intent.putExtra("artist", new y9.h_2().f(artist));
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached;
        // unlike OpenPlaylistLambda, there is no activity null check.
        artistsFragment.startActivity(intent);

        return eb.g_2.a;
    }
}
