package app.library;

import android.app.Activity;
import android.content.Intent;

import com.sr.musicplayer.activities.PlaylistSongActivity;

/**
 * Opens the songs screen for a tapped playlist.
 */
public final class OpenPlaylistLambda extends ob.h_2 implements nb.l_2 {
    public final PlaylistsFragment fragment;

    public OpenPlaylistLambda(PlaylistsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object f(Object it) {
        a9.b_2.k(it, "it");
        Intent intent = new Intent(this.fragment.getActivity(), PlaylistSongActivity.class);
        PlaylistsFragment playlistsFragment = this.fragment;
        // The item is not cast; whatever was passed goes into the "playlist" extra.
        intent.putExtra("playlist", new y9.h_2().f(it));
        Activity activity = playlistsFragment.getActivity();
        // If the fragment is detached when tapped, no activity starts.
        if (activity != null) {
            activity.startActivity(intent);
        }

        return eb.g_2.a;
    }
}
