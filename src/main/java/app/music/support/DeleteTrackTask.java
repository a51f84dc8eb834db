package app.music.support;

import android.app.Activity;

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

import java.util.concurrent.Executors;

/**
 * Deletes one track from the tracks table by its media store id. Builds the database first if no
 * other task has done so.
 */
public final class DeleteTrackTask extends Lambda<Unit> implements Function0<Unit> {

    public final Activity activity;

    public final Track track;

    @Override
    public Unit invoke() {
        Intrinsics.checkNotNullParameter(this.activity, "context");
        if (SRDatabase.database == null) {
            // Uses the same lock, file name and callback as InitDbAndSaveTask and
            // RemoveTracksTask. Whichever runs first creates the shared instance, so these values
            // must match in all three.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(
                            this.activity.getApplicationContext(), SRDatabase.class, "sr_songs.db"
                    );
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(this.activity);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // Only the tracks row is removed. The queue table and the service queue are left
        // unchanged.
        database.trackDao().deleteById(this.track.mediaStoreId);
        return Unit.INSTANCE;
    }

    public DeleteTrackTask(Activity activity, Track track) {
        super(0);
        this.activity = activity;
        this.track = track;
    }

}
