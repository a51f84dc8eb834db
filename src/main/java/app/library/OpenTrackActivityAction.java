/*
 * Opens CurrentTrackActivity for a track chosen in SongsFragment, passing the track as Gson JSON
 * in the "track" extra with RESTART_PLAYER set to true.
 */
package app.library;

import android.content.Intent;

import com.google.gson.Gson;
import com.sr.musicplayer.activities.CurrentTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenTrackActivityAction extends Lambda implements Function0 {
    public final SongsFragment fragment;
    /**
     * Typed as Object, so Gson serialises the fields of whatever runtime class is passed in.
     */
    public final Object track;

    @Override
    public Object invoke() {

        Intent intent = new Intent(fragment.getActivity(), CurrentTrackActivity.class);

        String trackJson = new Gson().toJson(track);
        intent.putExtra("track", trackJson);
        intent.putExtra("RESTART_PLAYER", true);
        // requireActivity throws if the fragment has detached before this runs.
        fragment.requireActivity().startActivity(intent);

        return Unit.INSTANCE;
    }

    public OpenTrackActivityAction(SongsFragment fragment, Object track) {
        super(0);
        this.fragment = fragment;
        this.track = track;
    }
}
