/*
 * Base for the option-sheet tests: each test gets a fresh AppCompatActivity and cleared static
 * state. The helpers build tracks, read the queue from the database through offMain and from
 * SRPlayMusicService.tracks, and fetch the newest dialog after idling.
 */
package app.actions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.QueueItem;
import app.BackgroundWork;
import app.model.Track;

/** Shared set-up for the option-sheet tests: a themed activity, an empty queue and database. */
public abstract class ActionsTestBase extends BackgroundWork {
    protected Activity activity;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUpActivity() {
        // These fields are static and outlive a test, so a database, queue or current track left
        // by an earlier test is dropped before the next activity is built.
        SRDatabase.database = null;
        SRPlayMusicService.tracks.clear();
        SRPlayMusicService.currentTrack = null;
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup runs onCreate, so views inflated later
        // pick up AppTheme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    @After
    public void tearDownDatabase() {
        // Not closed: a screen's background task may still be opening it, and Room's close waits
        // on that open while the open waits on the close. Each test has its own database file.
        SRDatabase.database = null;
        SRPlayMusicService.tracks.clear();
        SRPlayMusicService.currentTrack = null;
    }

    protected static Track track(long mediaStoreId, String title, String folder) {
        // The first argument is 0 and the MediaStore id is also passed in two later positions;
        // track(30, "First", "Music") gets the path /music/First.mp3 and the folder "Music".
        return new Track(0, mediaStoreId, title, "Artist", "/music/" + title + ".mp3", 60_000, "Album",
                "", 0, (int) mediaStoreId, folder, "NA", mediaStoreId, 1000);
    }

    protected SRDatabase db() {
        return SRDatabase.Companion.getInstance(activity);
    }

    protected static Dialog latestDialog() {
        // Idling first means a dialog shown from a posted runnable already exists when the latest
        // one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    protected List<Long> queueIdsInDb() {
        List<QueueItem> items = offMain(() -> db().queueDao().getAll());
        List<Long> ids = new ArrayList<>();
        // Keeps the order in which getAll returns the queue rows, which the tests compare against
        // the expected play order.
        for (QueueItem q : items) ids.add(q.trackId);
        return ids;
    }

    protected static List<Long> serviceQueueIds() {
        List<Long> ids = new ArrayList<>();
        for (Track t : SRPlayMusicService.tracks) ids.add(t.mediaStoreId);
        return ids;
    }
}
