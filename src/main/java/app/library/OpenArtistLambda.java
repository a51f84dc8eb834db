/*
 * Opens ArtistSubListActivity for a tapped artist, passing the Artist serialized to JSON by Gson
 * in the "artist" extra.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;


import android.content.Intent;

import com.sr.musicplayer.activities.ArtistSubListActivity;

import app.model.Artist;

public final class OpenArtistLambda extends Lambda implements Function1 {
    public final ArtistsFragment fragment;

    public OpenArtistLambda(ArtistsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent(this.fragment.getActivity(), ArtistSubListActivity.class);
        ArtistsFragment artistsFragment = this.fragment;
        // Throws ClassCastException if the item is not an Artist.
        Artist artist = (Artist) it;
        intent.putExtra("artist", new Gson().toJson(artist));
        // Fragment.startActivity throws IllegalStateException if the fragment is not attached to
        // an activity.
        artistsFragment.startActivity(intent);

        return Unit.INSTANCE;
    }
}
