/*
 * Opens CurrentTrackActivity for a track tapped in FavoritesFragment. TrackClickLambda creates it
 * and passes it to InitDbAndSaveTask as the follow-up action. The track travels as Gson JSON in
 * the "track" extra.
 */
package app.library;

import android.content.Intent;

import com.google.gson.Gson;
import com.sr.musicplayer.activities.CurrentTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenTrackActivityLambda extends Lambda implements Function0 {
    public final FavoritesFragment fragment;
    public final Object track;

    @Override
    public Object invoke() {
        Intent intent = new Intent(fragment.getActivity(), CurrentTrackActivity.class);

        String trackJson = new Gson().toJson(track);
        intent.putExtra("track", trackJson);
        intent.putExtra("RESTART_PLAYER", true);
        // requireActivity throws if the fragment is no longer attached when the task calls back.
        fragment.requireActivity().startActivity(intent);

        return Unit.INSTANCE;
    }

    public OpenTrackActivityLambda(FavoritesFragment fragment, Object track) {
        super(0);
        this.fragment = fragment;
        this.track = track;
    }
}
