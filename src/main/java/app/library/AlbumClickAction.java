/*
 * Handles a tap on an album row: it turns the tapped item into JSON with Gson and opens
 * AlbumSubActivity with that JSON in the album extra.
 */
package app.library;

import android.content.Intent;

import com.google.gson.Gson;
import com.sr.musicplayer.activities.AlbumSubActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlbumClickAction extends Lambda implements Function1 {
    public final AlbumsFragment fragment;

    @Override
    public Object invoke(Object it) {
        // A null item fails here, before any intent is built or any activity is started.
        Intrinsics.checkNotNullParameter(it, "it");

        Intent intent = new Intent(this.fragment.getActivity(), AlbumSubActivity.class);
        AlbumsFragment fragment = this.fragment;

        // Add album data as extra
        intent.putExtra("album", new Gson().toJson(it));

        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }

    public AlbumClickAction(AlbumsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
