/*
 * Gives every screen test a fresh application, database handle and empty service state, plus
 * helpers to build tracks and intents, start activities, drain the main looper and read recorded
 * service starts. resetState runs before each test and closeDatabase after it. Both null
 * SRDatabase.database and clear the service's static tracks and currentTrack, so no test sees
 * another's data. Subclasses open screens with start(), which also idles the looper, and read
 * commands with nextServiceAction().
 */
package com.sr.musicplayer.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.db.SRDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import app.BackgroundWork;
import app.model.Track;

/** Shared set-up for the screen tests: an empty database and service state, and small helpers. */
public abstract class ScreensTestBase extends BackgroundWork {
    protected Application app;

    @Before
    public void resetState() {
        app = RuntimeEnvironment.getApplication();
        // Nulling the cached instance makes the next db() call build a new database.
        SRDatabase.database = null;
        SRPlayMusicService.tracks.clear();
        SRPlayMusicService.currentTrack = null;
    }

    @After
    public void closeDatabase() {
        // Not closed: a screen's background task may still be opening it, and Room's close waits
        // on that open while the open waits on the close. Each test has its own database file.
        SRDatabase.database = null;
        SRPlayMusicService.tracks.clear();
        SRPlayMusicService.currentTrack = null;
    }

    protected static Track track(long mediaStoreId, String title, String folder) {
        // All fields are fixed except those built from the title, folder and media id. The media
        // id is also passed narrowed to int, which is exact for the small ids the tests use.
        return new Track(0, mediaStoreId, title, "Artist " + title, "/music/" + title + ".mp3", 180, "Album",
                "", 0, (int) mediaStoreId, folder, "NA", mediaStoreId, 200_000);
    }

    protected static String json(Object o) {
        return new Gson().toJson(o);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs the work those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    protected SRDatabase db() {
        return SRDatabase.Companion.getInstance(app);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action of the next service start the app made (PlaybackCommands). */
    protected String nextServiceAction() {
        Intent started = shadowOf(app).getNextStartedService();
        // Returns null when no start is left, so a test asserting an action fails with a plain
        // mismatch rather than a NullPointerException.
        return started == null ? null : started.getAction();
    }

    protected void clearServiceStarts() {
        // Each call removes one recorded start, so this empties the queue, and later reads see
        // only newer starts.
        while (shadowOf(app).getNextStartedService() != null) { }
    }
}
