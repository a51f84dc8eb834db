/*
 * Checks that PlayQueueUtils.playNext inserts tracks into SRPlayMusicService's static queue
 * straight after the current track and then saves the new queue to the Room database. The test
 * seeds the static tracks list and currentTrack, calls playNext with a Robolectric activity as
 * context, and compares media-store ids in memory. It then polls the database from worker threads
 * until the five stored entries appear. The shared database singleton is closed and nulled before
 * and after each test, so this run opens an instance bound to its own application.
 */
package app.music.support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.model.QueueItem;
import app.model.Track;

import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayQueueUtilsTest {
    /**
     * The one id is reused as the media-store id and inside the title and path, so queue entries
     * are told apart by mediaStoreId alone.
     */
    private static Track track(long msId) {
        return new Track(0L, msId, "t" + msId, "a", "/m/" + msId + ".mp3", 100, "al", "c", 0, 1, "m", "NA", 0L, 1);
    }

    /** Room refuses the main thread. */
    private static <T> T off(Callable<T> step) throws Exception {
        // get() blocks the caller until the worker finishes; an exception thrown by step comes
        // back wrapped in an ExecutionException.
        FutureTask<T> task = new FutureTask<>(step);
        new Thread(task).start();
        return task.get();
    }

    // Another test may leave the shared instance open on an older application.
    @Before
    @After
    public void closeDb() {
        if (SRDatabase.database != null) SRDatabase.database.close();
        SRDatabase.database = null;
    }

    @Test
    public void playNextPutsTheTracksAfterTheCurrentOneInListOrderAndSavesTheQueue() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Track current = track(1);
        SRPlayMusicService.tracks = new ArrayList<>(Arrays.asList(current, track(2)));
        SRPlayMusicService.currentTrack = current;

        PlayQueueUtils.Companion.playNext(activity, Arrays.asList(track(10), track(11), track(12)));

        // Track 1 stays first, 10, 11 and 12 follow in argument order, and the previous next
        // track, 2, moves to the end.
        List<Long> expected = Arrays.asList(1L, 10L, 11L, 12L, 2L);
        List<Long> ids = new ArrayList<>();
        for (Track t : SRPlayMusicService.tracks) ids.add(t.mediaStoreId);
        assertEquals(expected, ids);

        // The save runs on its own thread; wait for the stored queue.
        List<Long> stored = new ArrayList<>();
        // Up to 100 rounds of 50 ms, about five seconds, stopping once five rows are read; if the
        // save never completes, the assert below fails against the last read.
        for (int i = 0; i < 100 && stored.size() < 5; i++) {
            Thread.sleep(50);
            stored.clear();
            // Each QueueItem's trackId is compared with the media-store ids in the expected list.
            for (QueueItem q : off(() -> SRDatabase.Companion.getInstance(activity).queueDao().getAll())) stored.add(q.trackId);
        }
        assertEquals(expected, stored);
    }
}
