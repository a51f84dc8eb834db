/*
 * A no-argument Kotlin function object that CurrentTrackActivity can run to change one track's
 * favourite status. It makes sure the process-wide SRDatabase exists, building it with Room on
 * first use. It then removes or adds the FavTrack row keyed by the track's mediaStoreId and
 * finally records the new state in the activity. Because the database work happens inside invoke,
 * the screen update is handed to the main thread rather than done here.
 */
package ui.handlers;

import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.db.SRDatabase;

import app.model.FavTrack;
import app.model.Track;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Toggles the track's favourite row: deletes it if the activity reports a favourite, inserts it
 * otherwise. It then posts the matching UI task with runOnUiThread and flips isFavorite.
 */
public final class FavToggleTask extends Lambda implements Function0 {
    public final CurrentTrackActivity activity;
    public final Track track;

    public FavToggleTask(CurrentTrackActivity currentTrackActivity, Track track) {
        super(0);
        this.activity = currentTrackActivity;
        this.track = track;
    }

    @Override
    public Object invoke() {
        CurrentTrackActivity currentTrackActivity = this.activity;
        boolean nowFavorite = true;
        // The branch follows the activity's cached flag, not a lookup in the table.
        if (currentTrackActivity.isFavorite) {
            CurrentTrackActivity dbContext = this.activity;
            // This is double-checked lazy creation. The unlocked check skips the lock once the
            // database exists, and the inner check stops two threads from each building one. The
            // else branch repeats this block, so keep both copies identical.
            if (SRDatabase.database == null) {
                // The lock is the Kotlin class object for SRDatabase, so other code that
                // synchronizes on that same object shares it.
                synchronized (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        // Whichever caller builds first fixes the file name, executor and callback
                        // for the whole process, because every later caller reuses
                        // SRDatabase.database.
                        androidx.room.RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(dbContext.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        // Room's asynchronous queries run on this one thread, one after another.
                        builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                        // The callback is built with this activity, and Room invokes it when the
                        // database file is first created.
                        SRDatabase.Companion.DatabaseCreateCallback createCallback = new SRDatabase.Companion.DatabaseCreateCallback(dbContext);
                        builder.addCallback(createCallback);
                        SRDatabase.database = (SRDatabase) builder.build();
                    }
                }
            }
            SRDatabase database = SRDatabase.database;
            Intrinsics.checkNotNull(database);
            // Rows are matched on mediaStoreId, the same value the insert branch stores.
            database.favTrackDao().deleteById(this.track.mediaStoreId);
            CurrentTrackActivity uiActivity = this.activity;
            // UI changes go through runOnUiThread because invoke may run off the main thread.
            uiActivity.runOnUiThread(new PostActionTask(uiActivity, 0));
            nowFavorite = false;
        } else {
            CurrentTrackActivity dbContext = this.activity;
            if (SRDatabase.database == null) {
                synchronized (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        androidx.room.RoomDatabase.Builder<SRDatabase> builder2 = androidx.room.Room.databaseBuilder(dbContext.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        builder2.setQueryExecutor(Executors.newSingleThreadExecutor());
                        SRDatabase.Companion.DatabaseCreateCallback createCallback2 = new SRDatabase.Companion.DatabaseCreateCallback(dbContext);
                        builder2.addCallback(createCallback2);
                        SRDatabase.database = (SRDatabase) builder2.build();
                    }
                }
            }
            SRDatabase database = SRDatabase.database;
            Intrinsics.checkNotNull(database);
            database.favTrackDao().insert(new FavTrack(0L, this.track.mediaStoreId));
            CurrentTrackActivity uiActivity = this.activity;
            // In both branches, runOnUiThread runs the task at once when already on the main
            // thread and queues it otherwise, so the UI task may run before isFavorite is written
            // at the end.
            uiActivity.runOnUiThread(new FavAddedTask(uiActivity, 0));
        }
        // isFavorite is read once at the start and written last. nowFavorite ends false after a delete and
        // true after an insert.
        currentTrackActivity.isFavorite = nowFavorite;
        // Unit is the Function0 result Kotlin callers expect.
        return Unit.INSTANCE;
    }
}
