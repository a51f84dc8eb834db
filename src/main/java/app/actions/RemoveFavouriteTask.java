/*
 * Runs as a Kotlin no-argument function, built with the activity and the track to unfavourite, and
 * does all its work on the thread that calls invoke. invoke first makes sure the shared SRDatabase
 * exists, creating it once under a class lock if no earlier caller has. It then deletes, announces
 * the id, and leaves the visible reaction to a MultiActionRunnable queued on the UI thread. The
 * only shared state is the static SRDatabase.database field, which the other tasks in these
 * packages also fill and read.
 */
package app.actions;

import org.greenrobot.eventbus.EventBus;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.app.Activity;
import android.content.Context;

import app.model.IdRef;
import app.model.Track;

import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.DatabaseCreateCallback;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Deletes the track's mediaStoreId through favTrackDao, posts an IdRef event and shows the
 * remove-from-favourites toast on the UI thread.
 */
public final class RemoveFavouriteTask extends Lambda implements Function0 {

    public final Track track;
    public final Activity activity;

    /**
     * super(0) gives the lambda an arity of zero, matching Function0.
     */
    public RemoveFavouriteTask(Activity activity, Track track) {
        super(0);
        this.activity = activity;
        this.track = track;

    }

    @Override
    public Object invoke() {


        Context context = this.activity;
        // A null activity fails here with NullPointerException, before any database work is
        // attempted.
        Intrinsics.checkNotNullParameter(context, "context");
        // Lazily creates the shared database instance.
        if (SRDatabase.database == null) {
            // Checked again inside the lock so two threads racing here build only one database.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    // Uses the application context so the shared instance does not hold on to this
                    // activity.
                    Context appContext = context.getApplicationContext();
                    RoomDatabase.Builder builder = Room.databaseBuilder(appContext, SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    // The create callback gets the activity context itself, while the builder was
                    // given the application context.
                    DatabaseCreateCallback callback = new DatabaseCreateCallback(context);
                    builder.addCallback(callback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        // checkNotNull throws if the database is still unset after creation.
        Intrinsics.checkNotNull(database);

        database.favTrackDao().deleteById(track.mediaStoreId);
        IdRef event = new IdRef(track.mediaStoreId);
        // Posted only after deleteById returns, so a subscriber reacting to the IdRef finds the
        // row already gone. A delete that throws skips both the event and the toast.
        EventBus.getDefault().post(event);

        final Activity activity = this.activity;

        // The toast is posted to the UI thread because this task may run on another thread.
        activity.runOnUiThread(new MultiActionRunnable(activity, 0));
        return Unit.INSTANCE;
    }
}
