package ui.handlers;

import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.db.SRDatabase;

import app.model.FavTrack;
import app.model.Track;
import callbacks.Callback;
import checks.NullChecks;
import core.UnitValue;
import lambdas.ClassRefs;
import lambdas.LambdaBase;
import persistence.BaseDatabase;
import persistence.DatabaseFactory;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Toggles the track's favourite row: deletes it if the activity reports a favourite, inserts it
 * otherwise. It then posts the matching UI task with runOnUiThread and flips isFavorite.
 */
public final class FavToggleCoroutine extends LambdaBase implements Callback {
    public final CurrentTrackActivity activity;
    public final Track track;

    public FavToggleCoroutine(CurrentTrackActivity currentTrackActivity, Track track) {
        super(0);
        this.activity = currentTrackActivity;
        this.track = track;
    }

    @Override
    public Object invoke() {
        CurrentTrackActivity currentTrackActivity = this.activity;
        boolean z = true;
        if (currentTrackActivity.isFavorite) {
            CurrentTrackActivity currentTrackActivity2 = this.activity;
            // This is double-checked lazy creation. The unlocked check skips the lock once the
            // database exists, and the inner check stops two threads from each building one. The
            // else branch repeats this block, so keep both copies identical.
            if (SRDatabase.database == null) {
                synchronized (ClassRefs.of(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        BaseDatabase.Builder builder = DatabaseFactory.create(currentTrackActivity2.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        builder.queryExecutor = Executors.newSingleThreadExecutor();
                        SRDatabase.Companion.DatabaseCreateCallback createCallback = new SRDatabase.Companion.DatabaseCreateCallback(currentTrackActivity2);
                        if (builder.callbacks == null) {
                            builder.callbacks = new ArrayList<>();
                        }
                        builder.callbacks.add(createCallback);
                        SRDatabase.database = (SRDatabase) builder.build();
                    }
                }
            }
            SRDatabase sRDatabase = SRDatabase.database;
            NullChecks.requireNonNull(sRDatabase);
            sRDatabase.albumDao().deleteById(this.track.mediaStoreId);
            CurrentTrackActivity currentTrackActivity3 = this.activity;
            // UI changes go through runOnUiThread because invoke may run off the main thread.
            currentTrackActivity3.runOnUiThread(new PostActionTask(currentTrackActivity3, 0));
            z = false;
        } else {
            CurrentTrackActivity currentTrackActivity4 = this.activity;
            if (SRDatabase.database == null) {
                synchronized (ClassRefs.of(SRDatabase.class)) {
                    if (SRDatabase.database == null) {
                        BaseDatabase.Builder builder2 = DatabaseFactory.create(currentTrackActivity4.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                        builder2.queryExecutor = Executors.newSingleThreadExecutor();
                        SRDatabase.Companion.DatabaseCreateCallback createCallback2 = new SRDatabase.Companion.DatabaseCreateCallback(currentTrackActivity4);
                        if (builder2.callbacks == null) {
                            builder2.callbacks = new ArrayList<>();
                        }
                        builder2.callbacks.add(createCallback2);
                        SRDatabase.database = (SRDatabase) builder2.build();
                    }
                }
            }
            SRDatabase sRDatabase2 = SRDatabase.database;
            NullChecks.requireNonNull(sRDatabase2);
            sRDatabase2.albumDao().insert(new FavTrack(0L, this.track.mediaStoreId));
            CurrentTrackActivity currentTrackActivity5 = this.activity;
            currentTrackActivity5.runOnUiThread(new FavAddedTask(currentTrackActivity5, 0));
        }
        // isFavorite is read once at the start and written last. z ends false after a delete and
        // true after an insert.
        currentTrackActivity.isFavorite = z;
        return UnitValue.INSTANCE;
    }
}
