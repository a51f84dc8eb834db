/*
 * Removes tracks from the stored queue and from the playing queue, then calls onComplete. For each
 * track it builds the shared SRDatabase singleton if needed, deletes the queue row for that track
 * and removes the track from the static SRPlayMusicService.tracks list. onComplete runs on the
 * same thread after the loop, and the tracks table is not touched.
 */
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

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public final class RemoveTracksTask extends Lambda<Unit> implements Function0<Unit> {

    public final List<Track> tracks;

    public final Function0<Unit> onComplete;

    public final Context context;

    @Override
    public Unit invoke() {
        // With an empty list no database is built and nothing is removed, but onComplete still
        // runs.
        Iterator<Track> iterator = this.tracks.iterator();
        while (iterator.hasNext()) {
            Track track = iterator.next();
            // The singleton check runs on every pass, but only a pass that finds it null builds
            // it; the lock and inner check keep concurrent builders to one.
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
            database.queueDao().deleteById(track.mediaStoreId);
            // remove(Object) drops the first element equal to track, so this match depends on
            // Track's equals. The database row above is matched by mediaStoreId instead.
            SRPlayMusicService.tracks.remove(track);
        }
        // Runs only after every track has been handled, on the thread running this task; an
        // exception from a DAO call skips it.
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }

    public RemoveTracksTask(List<Track> tracks, Function0<Unit> onComplete, Context context) {
        super(0);
        this.tracks = tracks;
        this.onComplete = onComplete;
        this.context = context;
    }

}
