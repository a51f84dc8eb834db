/*
 * A Kotlin no-argument function that appends tracks to the play queue in memory and in the Room
 * database. It reads the stored queue to find where numbering should continue. It then adds each
 * track whose mediaStoreId is not already in SRPlayMusicService.tracks, both to that list and to a
 * batch of QueueItem rows, and inserts the batch in one call. It runs database queries, so it is
 * meant to be run off the main thread.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.QueueItem;
import app.model.Track;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;

public final class SaveTracksToDatabaseAction extends Lambda implements Function0 {
    public final Activity activity;
    public final List<Track> tracks;

    @Override
    public Object invoke() {
        int order = 0;
        List queueItems = new ArrayList();
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Double-checked lazy creation of the shared database. The lock is the Kotlin class object
        // for SRDatabase, so only one thread builds it and later callers reuse it.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder local_db = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // All Room queries for this database run on a single background thread, one
                    // after another.
                    local_db.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                    local_db.addCallback(callback);
                    SRDatabase.database = (SRDatabase)local_db.build();
                }
            }
        }
        SRDatabase srDatabase = SRDatabase.database;
        Intrinsics.checkNotNull(srDatabase);
        // The last row returned gives the order to continue from. With an empty stored queue,
        // numbering starts from 0.
        List<QueueItem> queueItemsFromDb = srDatabase.queueDao().getAll();
        if (!queueItemsFromDb.isEmpty()) {
            order = queueItemsFromDb.get(queueItemsFromDb.size() - 1).trackOrder;
        }
        for (Object item : tracks) {
            // The order goes up for every input track, including skipped ones. Example: last
            // stored order 5, input X new, Y already queued, Z new: X gets 6, Z gets 8, leaving 7
            // unused.
            order++;
            Track track = (Track) item;
            List tracks = SRPlayMusicService.tracks;
            // Only tracks not yet in the playing queue are added
            boolean notInQueue = true;
            // For a List the instanceof test always holds, so the scan runs whenever the queue is
            // not empty.
            if (!(tracks instanceof Collection) || !tracks.isEmpty()) {
                for (Object item1 : tracks) {
                    Track it = (Track) item1;
                    if (it.mediaStoreId == track.mediaStoreId) {
                        notInQueue = false;
                        break;
                    }
                }
            }
            if (notInQueue) {
                // Adding to the in-memory queue right away means a repeated track later in the
                // same input is found and skipped.
                SRPlayMusicService.tracks.add(track);
                queueItems.add(new QueueItem(track.mediaStoreId, order, false, 0));
            }
        }
        Context context2 = activity;
        Intrinsics.checkNotNullParameter(context2, "context");
        // The same lazy creation is repeated here. It only builds the database if the reference is
        // still null.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder local_db = Room.databaseBuilder(context2.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    local_db.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context2);
                    local_db.addCallback(callback);
                    SRDatabase.database = (SRDatabase) local_db.build();
                }
            }
        }
        SRDatabase srDatabase2 = SRDatabase.database;
        Intrinsics.checkNotNull(srDatabase2);
        // The batch is inserted even when it is empty, which happens when every track was already
        // queued.
        srDatabase2.queueDao().insertAll(queueItems);
        return Unit.INSTANCE;
    }
    public SaveTracksToDatabaseAction(Activity activity, List<Track> tracks) {
        super(0);
        this.activity = activity;
        this.tracks = tracks;
    }
}
