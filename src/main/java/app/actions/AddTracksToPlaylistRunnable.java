/*
 * Bridges playlist creation and track insertion. It first picks what to add, then either starts
 * SaveTracksToNewPlaylistTask with the shared playlistId holder or only posts a reload event.
 */
package app.actions;

import android.app.Activity;

import java.util.ArrayList;

import app.model.CoverUpdatedEvent;
import app.model.Track;
import app.music.support.MediaUtils;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;

/**
 * Runs on the UI thread once a new playlist is stored: the given track, or else the given tracks,
 * go into it off the main thread (SaveTracksToNewPlaylistTask, which then confirms). With nothing to add, the
 * playlists are only told to reload.
 */
public final class AddTracksToPlaylistRunnable implements Runnable {
    public final Activity activity;
    public final Track track;
    public final ArrayList<Track> tracks;
    /**
     * A Ref holder rather than a plain long, so the save task reads whatever value the holder
     * carries when it runs.
     */
    public final Ref.LongRef playlistId;

    public AddTracksToPlaylistRunnable(Activity activity, Track track, ArrayList<Track> tracks, Ref.LongRef playlistId) {
        this.activity = activity;
        this.track = track;
        this.tracks = tracks;
        this.playlistId = playlistId;
    }

    @Override
    public void run() {
        ArrayList<Track> toAdd = new ArrayList<>();
        // A single track takes precedence over the list; when both are set, the list is ignored.
        if (track != null) {
            toAdd.add(track);
        } else if (tracks != null) {
            toAdd.addAll(tracks);
        }
        // Example: a null track with an empty list, or both null, posts the event and starts no
        // task.
        if (toAdd.isEmpty()) {
            EventBus.getDefault().post(new CoverUpdatedEvent());
            return;
        }
        MediaUtils.runOffMainThread(new SaveTracksToNewPlaylistTask(toAdd, activity, playlistId));
    }
}
