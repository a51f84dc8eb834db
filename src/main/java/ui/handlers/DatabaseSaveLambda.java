/*
 * Records a track's shortcut id in the Room database when invoked with no arguments. It first
 * makes sure the shared SRDatabase instance exists, building it once from the activity's
 * application context. It then asks the track DAO to store the key against the track's media store
 * id, and always returns Unit.
 */
package ui.handlers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.model.Track;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.db.SRDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class DatabaseSaveLambda extends Lambda implements Function0
{
    public final CurrentTrackActivity activity;
    public final Track track;
    public final String trackKey;
    
    public DatabaseSaveLambda(final CurrentTrackActivity activity, final String trackKey, final Track track) {
        super(0);
        this.activity = activity;
        this.trackKey = trackKey;
        this.track = track;
    }
    
    @Override
    public Object invoke() {
        final Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazily build the shared database instance
        if (SRDatabase.database == null) {
            // Double-checked: the field is tested again while holding the class lock, so two
            // callers that both pass the first test still build only one database.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    androidx.room.RoomDatabase.Builder<SRDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    // All queries run on one dedicated background thread.
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    final SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        final SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        // trackKey and track.mediaStoreId are passed as given; a null track throws here, before
        // the DAO is reached.
        database.trackDao().updateShortcutId(this.trackKey, this.track.mediaStoreId);
        return Unit.INSTANCE;
    }
}
