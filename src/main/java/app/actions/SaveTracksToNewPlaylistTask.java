/*
 * The playlist id is read from the shared Ref.LongRef when invoke runs, not when the task is
 * built, so whatever value the holder has at that moment decides the playlist. Saving and the
 * insert happen on the calling thread.
 */
package app.actions;

import android.app.Activity;

import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;

import app.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Saves tracks into the playlist whose id is in playlistHolder.
 */
public final class SaveTracksToNewPlaylistTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Ref.LongRef playlistHolder;
    public final ArrayList<Track> tracksToSave;

    public SaveTracksToNewPlaylistTask(ArrayList<Track> tracksToSave, Activity activity, Ref.LongRef playlistHolder) {
        super(0);
        this.tracksToSave = tracksToSave;
        this.activity = activity;
        this.playlistHolder = playlistHolder;
    }

    // Stores the tracks under the chosen playlist, then notifies on the UI thread.
    @Override
    public Object invoke() {
        for (Track track : this.tracksToSave) {
            // The Track objects in the list are changed in place: id becomes 0 and playListId is
            // the holder's long value cast to int.
            track.id = 0;
            // The long is narrowed to int; for example, 2147483648 would wrap to -2147483648.
            track.playListId = (int) this.playlistHolder.element;
        }
        // The whole list goes in one insertAll call, through getInstance rather than the inline
        // creation the sibling tasks use.
        SRDatabase.Companion.getInstance(this.activity).trackDao().insertAll(this.tracksToSave);
        Activity activity = this.activity;
        // Queued only if insertAll returned without throwing.
        activity.runOnUiThread(new TrackAddedNotifier(activity));
        return Unit.INSTANCE;
    }
}
