package app.actions;

import android.app.Activity;

import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;

import app.model.Track;

/**
 * Saves tracks into the playlist whose id is in playlistHolder.
 */
public final class SaveTracksTask extends ob.h_2 implements nb.a_2 {
    public final Activity activity;
    public final ob.m_2 playlistHolder;
    public final ArrayList<Track> tracksToSave;

    public SaveTracksTask(ArrayList<Track> arrayList, Activity activity2, ob.m_2 longRef) {
        super(0);
        this.tracksToSave = arrayList;
        this.activity = activity2;
        this.playlistHolder = longRef;
    }

    // Stores the tracks under the chosen playlist, then notifies on the UI thread.
    @Override
    public Object b() {
        for (Track track : this.tracksToSave) {
            // The Track objects in the list are changed in place: id becomes 0 and playListId is
            // the holder's long value cast to int.
            track.id = 0;
            track.playListId = (int) this.playlistHolder.r;
        }
        SRDatabase.Companion.getInstance(this.activity).recentDao().insertAll(this.tracksToSave);
        Activity activity2 = this.activity;
        activity2.runOnUiThread(new TrackAddedNotifier(activity2));
        return eb.g_2.a;
    }
}
