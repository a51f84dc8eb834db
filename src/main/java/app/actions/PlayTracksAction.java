/*
 * A Kotlin no-argument function that opens CurrentTrackActivity to restart playback on the first
 * of the given tracks.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import app.model.Track;
import com.google.gson.Gson;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PlayTracksAction extends Lambda implements Function0 {
    public final Activity activity;
    public final List<Track> tracks;

    @Override
    public Object invoke() {
        Intent myIntent = new Intent(activity, CurrentTrackActivity.class);
        // Only the first track is passed, as Gson JSON. An empty list throws
        // IndexOutOfBoundsException here.
        myIntent.putExtra("track", new Gson().toJson(tracks.get(0)));
        // RESTART_PLAYER asks the activity to start playing this track again instead of resuming.
        myIntent.putExtra("RESTART_PLAYER", true);
        activity.startActivity(myIntent);
        return Unit.INSTANCE;
    }
    public PlayTracksAction(Activity activity, List<Track> tracks) {
        super(0);
        this.activity = activity;
        this.tracks = tracks;
    }
}
