package app.music.support;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.Track;

import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.DatabaseCreateCallback;
import com.sr.musicplayer.db.SRDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Deletes each track from the stored queue and from the service's in-memory queue. onComplete runs
 * once afterward, even for an empty list.
 */
public final class RemoveTracksTask extends Lambda<Unit> implements Function0<Unit> {

    public final List<Track> tracks;

    public final Function0<Unit> onComplete;

    public final Context context;

    @Override
    public Unit invoke() {
        Iterator<Track> iterator = this.tracks.iterator();
        while (iterator.hasNext()) {
            Track key = iterator.next();
            // This check runs on every pass. The database is built at most once, and later passes
            // find it set and skip the lock.
            if (SRDatabase.database == null) {
                synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        RoomDatabase.Builder builder = Room.databaseBuilder(
                                this.context.getApplicationContext(), SRDatabase.class, "sr_songs.db"
                        );
                        builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                        DatabaseCreateCallback callback = new DatabaseCreateCallback(this.context);
                        builder.addCallback(callback);
                        SRDatabase.database = (SRDatabase) builder.build();
                    }
                }
            }
            SRDatabase database = SRDatabase.database;
            Intrinsics.checkNotNull(database);
            database.queueDao().deleteById(key.mediaStoreId);
            // remove(Object) drops the first element equal to key, so this match depends on
            // Track's equals. The database row above is matched by mediaStoreId instead.
            SRPlayMusicService.tracks.remove(key);
        }
        // Runs on the thread that ran this task, after every track has been removed.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

    public RemoveTracksTask(List<Track> tracks1, Function0<Unit> onComplete1, Context context1) {
        super(0);
        this.tracks = tracks1;
        this.onComplete = onComplete1;
        this.context = context1;
    }

}
