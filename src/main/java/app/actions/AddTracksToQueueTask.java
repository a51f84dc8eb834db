/*
 * Appends a batch of tracks to the play queue, both in the in-memory list and in the database.
 * invoke reads the stored queue rows and takes the order of the last row. It then walks the given
 * tracks, and each track whose mediaStoreId is not already in the shared SRPlayMusicService.tracks
 * list is added there and collected as a QueueItem. The collected rows are written in one
 * insertAll call at the end, so the in-memory list changes before the database does.
 */
package app.actions;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.app.Activity;
import android.content.Context;

import app.model.QueueItem;
import app.model.Track;

import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AddTracksToQueueTask extends Lambda implements Function0 {
    public final Activity activity;
    public final ArrayList<Track> tracks;

    public AddTracksToQueueTask(Activity activity, ArrayList<Track> tracks) {
        super(0);
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public Object invoke() {
        // Rows for tracks that pass the duplicate check; they are inserted together after the
        // loop.
        ArrayList<QueueItem> queueItems = new ArrayList();
        // Stays 0 for an empty table; otherwise it is replaced by the last stored row's order and
        // raised by one before each track. With a last order of 3 and new tracks A and B, A gets 4
        // and B gets 5.
        int trackOrder = 0;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazily creates the shared database instance.
        if (SRDatabase.database == null) {
            // Double-checked locking on the Kotlin class object: the second null test inside the
            // lock keeps two threads from each building a database.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // The starting order comes from the last element of getAll, so it depends on the order in
        // which the DAO returns rows.
        List<QueueItem> list = database.queueDao().getAll();

        if (!list.isEmpty()) {
            trackOrder = list.get(list.size()
                    - 1).trackOrder;
        }
        Iterator trackIterator = this.tracks.iterator();

        while (trackIterator.hasNext()) {
            Track track = (Track) trackIterator.next();
            // The counter advances even when the track is skipped below, so a skipped track leaves
            // a gap in the stored orders.
            ++trackOrder;

            // Matching tracks are added to this shared static list inside the loop, so a track
            // that appears twice in this.tracks is queued only the first time.
            ArrayList queue = SRPlayMusicService.tracks;
            boolean notQueued = true;
            // For an ArrayList the instanceof test is always true, so this skips the scan only
            // when the queue is empty, leaving notQueued true.
            if (!(queue instanceof Collection) || !queue.isEmpty()) {
                Iterator queueIterator = queue.iterator();

                while (queueIterator.hasNext()) {
                    Object element = queueIterator.next();
                    Track queued = (Track) element;
                    // A track's identity is its mediaStoreId alone; no other Track fields are
                    // compared.
                    boolean matches = queued.mediaStoreId == track.mediaStoreId;
                    if (matches) {
                        notQueued = false;
                        break;
                    }
                }
            }

            if (notQueued) {
                SRPlayMusicService.tracks.add(track);

                queueItems.add(new QueueItem(track.mediaStoreId, trackOrder, false, 0));
            }
        }

        Context context2 = this.activity;
        Intrinsics.checkNotNullParameter(context2, "context");
        // Same lazy initialization as above; database was already set by the first block, so this
        // check normally finds it non-null.
        if (SRDatabase.database == null) {
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context2.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context2);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database2 = SRDatabase.database;
        Intrinsics.checkNotNull(database2);
        // An empty queueItems list still reaches insertAll, for example when every track was
        // already queued.
        database2.queueDao().insertAll(queueItems);
        return Unit.INSTANCE;
    }
}
