/*
 * Deletes the activity's current playlist from the Room database, as a no-argument function that
 * returns Unit. It first makes sure the shared SRDatabase instance exists, building it under a
 * lock if needed. It then passes the playlist as a one-element list to the DAO's deleteAll.
 */
package ui.handlers;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

import app.model.Playlist;
import com.sr.musicplayer.activities.PlaylistSongActivity;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;

import app.database.dao.PlaylistDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class PlaylistSongTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlaylistSongActivity activity;

    @Override
    public Object invoke() {
        Context context= activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Double-checked: the outer test skips the lock once the database is built. The inner test
        // under the lock stops a thread that also saw null from building a second instance.
        if (SRDatabase.database == null) {

            synchronized (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SRDatabase.class)) {

                if (SRDatabase.database == null) {
                    // Queries go to a single-thread executor, and the create callback is given
                    // this activity as its context.
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback databaseCreateCallback = new DatabaseCreateCallback(context);
                    builder.addCallback(databaseCreateCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        PlaylistDao playlistDao = database.playlistDao();
        Playlist playlist = activity.playlist;
        // activity.playlist must be set before invoke, or checkNotNull throws.
        Intrinsics.checkNotNull(playlist);
        playlistDao.deleteAll(java.util.Collections.singletonList(playlist));
        return kotlin.Unit.INSTANCE;
    }

    public PlaylistSongTask(PlaylistSongActivity playlistSongActivity) {
        super(0);
        this.activity = playlistSongActivity;
    }
}
