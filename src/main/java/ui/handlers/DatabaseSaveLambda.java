package ui.handlers;

import android.content.Context;

import a9.Intrinsics;
import app.model.Track;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.db.SRDatabase;
import eb.Unit;
import nb.Function0;
import ob.Lambda;
import ob.Reflection;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Records the track as recent under trackKey, creating the shared database on first use.
 */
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
            // The second null check inside the lock stops two threads from both building the
            // database.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // The application context is used so the shared database never holds on to the
                    // activity.
                    final i1.u_2.a_2 builder = i1.r.a(context.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.e = Executors.newSingleThreadExecutor();
                    final SRDatabase.Companion.DatabaseCreateCallback callback = new SRDatabase.Companion.DatabaseCreateCallback(context);
                    // The callback list is created only when absent, so callbacks already added
                    // are kept.
                    if (builder.d == null) {
                        builder.d = new ArrayList<>();
                    }
                    builder.d.add(callback);
                    SRDatabase.database = (SRDatabase) builder.b();
                }
            }
        }
        final SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        database.recentDao().insertRecent(this.trackKey, this.track.id);
        return Unit.INSTANCE;
    }
}
