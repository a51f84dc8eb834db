/*
 * Function0 that opens CurrentTrackActivity for the first track of a list. It sends that track
 * serialized to JSON with Gson under "track", together with "RESTART_PLAYER" set to true.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;

import com.sr.musicplayer.activities.CurrentTrackActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;
import app.model.Track;

public final class OpenPlayerTask extends Lambda implements Function0 {
    public final Activity activity;
    public final ArrayList<Track> tracks;

    @Override
    public Object invoke() {
        Intent intent = new Intent(activity, CurrentTrackActivity.class);
        ArrayList<Track> arrayList = tracks;
        Activity activity = this.activity;
        // Only element 0 is sent; an empty list throws IndexOutOfBoundsException here.
        intent.putExtra("track", new Gson().toJson(arrayList.get(0)));
        intent.putExtra("RESTART_PLAYER", true);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenPlayerTask(Activity activity, ArrayList<Track> tracks) {
        // Arity 0 for a Function0.
        super(0);
        this.activity = activity;
        this.tracks = tracks;
    }
}
