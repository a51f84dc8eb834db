/*
 * Opens CurrentTrackActivity for the first track of the list. That track is sent as Gson JSON
 * under the track extra, together with RESTART_PLAYER set to true.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import app.model.Track;

import com.sr.musicplayer.activities.CurrentTrackActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenTrackTask extends Lambda implements Function0 {
    public final Activity activity;
    public final ArrayList<Track> tracks;

    public OpenTrackTask(Activity activity, ArrayList<Track> tracks) {
        super(0);
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public Object invoke() {
        Intent i = new Intent(this.activity, CurrentTrackActivity.class);
        ArrayList<Track> tracks = this.tracks;
        Activity activity = this.activity;
        // Only index 0 is sent; an empty list throws IndexOutOfBoundsException before the activity
        // starts.
        i.putExtra("track", new Gson().toJson(tracks.get(0)));
        i.putExtra("RESTART_PLAYER", true);
        activity.startActivity(i);
        return Unit.INSTANCE;
    }
}
