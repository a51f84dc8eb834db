/*
 * Opens PlaylistSongActivity for a tapped playlist, passing the item as Gson JSON in the
 * "playlist" extra.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;


import android.app.Activity;
import android.content.Intent;

import com.sr.musicplayer.activities.PlaylistSongActivity;

public final class OpenPlaylistLambda extends Lambda implements Function1 {
    public final PlaylistsFragment fragment;

    public OpenPlaylistLambda(PlaylistsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent(this.fragment.getActivity(), PlaylistSongActivity.class);
        PlaylistsFragment playlistsFragment = this.fragment;
        // There is no cast here: Gson serializes the argument by its runtime class, so whatever
        // object the caller passes is sent.
        intent.putExtra("playlist", new Gson().toJson(it));
        Activity activity = playlistsFragment.getActivity();
        // When the fragment has no activity, the intent is dropped silently and nothing opens.
        if (activity != null) {
            activity.startActivity(intent);
        }

        return Unit.INSTANCE;
    }
}
