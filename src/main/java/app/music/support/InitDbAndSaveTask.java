/*
 * Replaces the stored play queue. Run as a Kotlin zero-argument function, it makes sure the shared
 * SRDatabase singleton exists, empties the queue table, then hands the tracks and onComplete to
 * SaveTracksTask through MediaUtils.runOffMainThread. The singleton is shared with the other tasks
 * in this package, which build it with the same file name, executor and callback.
 * PlayQueueUtils.saveTracks creates this task.
 */
package app.music.support;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.Track;

import com.sr.musicplayer.db.DatabaseCreateCallback;
import com.sr.musicplayer.db.SRDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.concurrent.Executors;

public final class InitDbAndSaveTask extends Lambda<Unit> implements Function0<Unit> {

    public final Context context;

    public final List<Track> tracks;

    public final Function0<Unit> onComplete;

    @Override
    public Unit invoke() {
        Intrinsics.checkNotNullParameter(this.context, "context");
        // Double-checked locking on the Kotlin class object: the outer check skips the lock once
        // the database exists, and the inner one stops two threads that both saw null from
        // building it twice.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(
                            this.context.getApplicationContext(), SRDatabase.class, "sr_songs.db"
                    );
                    // Room's asynchronous queries run on this one-thread executor, so they run one
                    // at a time.
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(this.context);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // The old queue rows are deleted before the new ones are written, so the saved queue holds
        // only the list given here.
        database.queueDao().deleteAll();
        // When this task already runs off the main thread, runOffMainThread invokes SaveTracksTask
        // in place, so the inserts follow the delete on the same thread.
        MediaUtils.runOffMainThread(new SaveTracksTask(this.tracks, this.context, this.onComplete));
        return Unit.INSTANCE;
    }


    public InitDbAndSaveTask(Context context, List<Track> tracks, Function0<Unit> onComplete) {
        super(0);
        this.context = context;
        this.tracks = tracks;
        this.onComplete = onComplete;
    }
}
