/*
 * Adds tracks to an existing playlist as a no-argument Kotlin function. invoke stamps every track
 * with the Playlist's id as read at invoke time, then makes sure the shared SRDatabase exists,
 * creating it once with the same double-checked pattern and class lock as the other tasks. After
 * that it inserts the whole list through trackDao and queues UiTask with action 0 on the
 * activity's UI thread.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;

import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import app.model.Playlist;
import app.model.Track;
import androidx.room.RoomDatabase;
import androidx.room.Room;

/**
 * Background task that copies the tracks into the given playlist, then confirms on the UI thread.
 */
public final class SaveTracksToPlaylistTask extends Lambda implements Function0 {
    public final ArrayList<Track> tracks;
    public final Activity activity;
    public final Playlist playlist;

    @Override
    public Object invoke() {
        Iterable<Track> iterable = tracks;
        Playlist playlist = this.playlist;
        for (Track track : iterable) {
            // The id is cleared so the rows are inserted as new entries for this playlist. This
            // changes the caller's Track objects in place.
            track.id = 0L;
            track.playListId = playlist.id;
        }
        Context context = this.activity;
        // Runs after the loop, so a null activity throws here with the tracks already changed.
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazily builds the shared database instance.
        if (SRDatabase.database == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // The file name sr_songs.db is the same one the other tasks build, so all of
                    // them share one database.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback createCallback = new DatabaseCreateCallback(context);
                    builder.addCallback(createCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // An empty list still reaches insertAll and still leads to the UI task.
        database.trackDao().insertAll(tracks);
        Activity activity = this.activity;
        // invoke runs off the main thread, so the toast and event are posted back to the UI
        // thread.
        activity.runOnUiThread(new UiTask(activity, 0));
        return Unit.INSTANCE;
    }

    public SaveTracksToPlaylistTask(ArrayList<Track> tracks, Activity activity, Playlist playlist) {
        // super(0) declares an arity of zero to match Function0.
        super(0);
        this.tracks = tracks;
        this.activity = activity;
        this.playlist = playlist;
    }
}
