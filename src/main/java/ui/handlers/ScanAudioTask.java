/*
 * Background scan that loads every track from the Room database and keeps those above the
 * activity's size and duration limits in the shared static ScanAudioActivity.scannedTracks list.
 * It reports progress and completion through runOnUiThread. The scanning flag brackets the work,
 * and stopRequested, read at the end, decides whether the result screen is posted. The database
 * singleton is created here on first use.
 */
package ui.handlers;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.sr.musicplayer.activities.ScanAudioActivity;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.db.SRDatabase.Companion.DatabaseCreateCallback;

import app.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public final class ScanAudioTask extends Lambda implements Function0 {

    public final ScanAudioActivity activity;

    public ScanAudioTask(ScanAudioActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ScanAudioActivity scanAudioActivity = this.activity;
        scanAudioActivity.scanning = true;
        if (SRDatabase.database == null) {
            // Double-checked locking on the class object lets concurrent callers build only one
            // database; the second null check catches a build that finished while a caller waited
            // for the lock.
            synchronized (Reflection.getOrCreateKotlinClass(SRDatabase.class)) {
                if (SRDatabase.database == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(scanAudioActivity.getApplicationContext(), SRDatabase.class, "sr_songs.db");
                    builder.setQueryExecutor(Executors.newSingleThreadExecutor());
                    DatabaseCreateCallback databaseCreateCallback = new DatabaseCreateCallback(scanAudioActivity);
                    builder.addCallback(databaseCreateCallback);
                    SRDatabase.database = (SRDatabase) builder.build();
                }
            }
        }
        SRDatabase database = SRDatabase.database;
        Intrinsics.checkNotNull(database);
        List<Track> all = database.trackDao().getAll();
        // The shared list is emptied first, so each scan replaces the previous results instead of
        // appending to them.
        ScanAudioActivity.scannedTracks.clear();
        int size = all.size();
        for (int i = 0; i < size; i++) {
            // size is divided by 1024 with integer division and both limits are strict: 2047 bytes
            // gives 1, which fails a 1 KB limit, while 2048 gives 2 and passes.
            if (all.get(i).size / 1024 > this.activity.ignoreSizeKb && all.get(i).duration > this.activity.ignoreDurationSeconds) {
                ((ArrayList) ScanAudioActivity.scannedTracks).add(all.get(i));
                try {
                    // The loop sleeps 10 ms per kept track; an interruption escapes through
                    // rethrow as an unchecked throw and ends the scan.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    throw rethrow(e);
                }
            }
            // Progress uses the index before it is incremented, so 4 tracks report 0, 25, 50 and
            // 75; an empty list skips the loop, so this division never runs with a zero divisor.
            int percent = (i * 100) / all.size();
            ScanAudioActivity scanAudioActivity2 = this.activity;
            scanAudioActivity2.runOnUiThread(new ScanProgressRunnable(scanAudioActivity2, percent));
        }
        ScanAudioActivity scanAudioActivity3 = this.activity;
        scanAudioActivity3.runOnUiThread(new ScanCompleteRunnable(scanAudioActivity3));
        ScanAudioActivity scanAudioActivity4 = this.activity;
        scanAudioActivity4.scanning = false;
        if (!scanAudioActivity4.stopRequested) {
            scanAudioActivity4.runOnUiThread(new ShowScanResultRunnable(scanAudioActivity4));
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
