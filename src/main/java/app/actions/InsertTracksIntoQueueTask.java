/*
 * Background job, run as a Kotlin Function0, that appends many tracks to the queue at once. invoke
 * makes sure the shared database exists and reads the stored queue to find the last order number.
 * It then walks the tracks: each one not yet in the service's in-memory list is added there and
 * turned into a QueueItem with the next order number. All collected items are written with a
 * single insertAll at the end.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;

import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import app.model.QueueItem;
import app.model.Track;
import androidx.room.RoomDatabase;
import androidx.room.Room;

/**
 * Appends tracks to the player queue, both in memory and as stored QueueItems, skipping tracks
 * already queued.
 */
public final class InsertTracksIntoQueueTask extends Lambda implements Function0 {
    public final Activity activity;
    public final ArrayList<Track> tracks;

    @Override
    public Object invoke() {
        // Collects the QueueItems only for tracks added during this run; they are stored together
        // at the end.
        ArrayList newItems = new ArrayList();
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazily builds the shared database instance.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // Queries issued through this instance run on one single-thread executor.
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback createCallback = new DatabaseCreateCallback(context);
                    builder.addCallback(createCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // The stored queue is read once, before any new item is built.
        List queueItems = database.queueDao().getAll();
        // New positions continue after the position of the last stored item. An empty queue starts
        // at 1.
        int position = 0;
        if (!queueItems.isEmpty()) {
            // Takes trackOrder from the last element of the returned list, not the maximum over
            // all items.
            position = ((QueueItem) queueItems.get(queueItems.size() - 1)).trackOrder;
        }
        for (Track track : tracks) {
            // Position advances for every track, skipped ones included. Example: last position 7,
            // three tracks with the second already queued, gives stored positions 8 and 10.
            position++;
            // The service's static list is read again on each iteration, so tracks added earlier
            // in this loop are seen.
            ArrayList<Track> queue = SRPlayMusicService.tracks;
            // Only tracks the player queue doesn't hold yet are added.
            boolean isNew = true;
            if (!(queue instanceof Collection) || !queue.isEmpty()) {
                Iterator<Track> it = queue.iterator();
                while (it.hasNext()) {
                    if (it.next().mediaStoreId == track.mediaStoreId) {
                        isNew = false;
                        break;
                    }
                }
            }
            if (isNew) {
                // The in-memory queue grows as the loop runs. A track repeated within this batch
                // is therefore also skipped.
                SRPlayMusicService.tracks.add(track);
                newItems.add(new QueueItem(track.mediaStoreId, position, false, 0));
            }
        }
        Context context1 = this.activity;
        Intrinsics.checkNotNullParameter(context1, "context");
        // By this point the first block has set the instance, so this normally does nothing.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context1.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback createCallback = new DatabaseCreateCallback(context1);
                    builder.addCallback(createCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database1 = SRDatabase.database;
        Intrinsics.checkNotNull(database1);
        // If every track was already queued, an empty list is inserted.
        database1.queueDao().insertAll(newItems);
        // Returns Unit because this is a Kotlin Function0; callers get no count of how many items
        // were inserted.
        return Unit.INSTANCE;
    }

    /**
     * super(0) gives the Lambda an arity of zero, matching Function0's invoke, which takes no
     * arguments.
     */
    public InsertTracksIntoQueueTask(Activity activity, ArrayList<Track> tracks) {
        super(0);
        this.activity = activity;
        this.tracks = tracks;
    }
}
