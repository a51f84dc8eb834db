package ui.handlers;

import android.content.Context;

import app.model.Playlist;
import com.sr.musicplayer.activities.PlaylistSongActivity;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;

import app.database.dao.TrackDao;
import room.Room;
import room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Deletes the activity's current playlist through the DAO, first opening the shared song database
 * if nothing has opened it yet.
 */
public final class PlaylistSongTask extends runtime.Lambda implements functions.Function0 {
    public final PlaylistSongActivity activity;

    @Override
    public Object invoke() {
        Context context= activity;
        intrinsics.Intrinsics.checkNotNullParameter(context, "context");
        // Double-checked locking: the outer check skips the lock once the database exists, and the
        // inner check stops two threads from both building it.
        if (SRDatabase.database == null) {

            synchronized (runtime.ClassRefs.getOrCreateKotlinClass(SRDatabase.class)) {

                if (SRDatabase.database == null) {
                    // The application context is used so the process-wide database does not keep
                    // this activity alive.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.queryExecutor = Executors.newSingleThreadExecutor();
                    DatabaseCreateCallback databaseCreateCallback = new DatabaseCreateCallback(context);
                    if (builder.callbacks == null) {
                        builder.callbacks = new ArrayList<>();
                    }
                    builder.callbacks.add(databaseCreateCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        intrinsics.Intrinsics.checkNotNull(database);
        TrackDao trackDao = database.genreDao();
        Playlist playlist = activity.playlist;
        // The activity's playlist must be set before this runs, or the check fails.
        intrinsics.Intrinsics.checkNotNull(playlist);
        trackDao.delete(playlist);
        return core.Unit.INSTANCE;
    }

    public PlaylistSongTask(PlaylistSongActivity playlistSongActivity) {
        super(0);
        this.activity = playlistSongActivity;
    }
}
