/*
 * Runs SRPlayMusicService under Robolectric. setUp fills a fake MediaStore with three songs, gives
 * the shadow player a 180-second duration for each song's URI, reads the songs back through
 * MediaStoreQuery and saves them as the queue. It waits for that save before creating the service.
 * Each test sends action intents through the ServiceController, idles the main looper, then waits
 * until the player's data source and playing state match the expected song. Notification, widget,
 * headset, audio focus, screen-off and sleep-timer behaviour are read through shadows, and
 * tearDown clears the service's static queue and current track.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.BackgroundWork;
import app.data.media.MediaStoreQuery;
import app.library.FakeMediaStore;
import app.model.Track;
import app.music.support.PlayQueueUtils;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.activities.widget.SRWidget;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The music service under Robolectric: three songs in a fake MediaStore, read and queued through
 * the app's own MediaStoreQuery and PlayQueueUtils.saveTracks, then played with the service's
 * commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackServiceTest.PartialWidgetUpdates.class)
public class PlaybackServiceTest extends BackgroundWork {
    /**
     * IDS and TITLES are parallel arrays and are inserted in index order, so queue position i
     * holds the song with id IDS[i] and title TITLES[i].
     */
    private static final long[] IDS = {101L, 102L, 103L};
    private static final String[] TITLES = {"First Song", "Second Song", "Third Song"};
    /**
     * Every service command is this prefix plus a verb such as INIT, NEXT or PLAYPAUSE.
     */
    private static final String ACTION = "com.sr.musicplayer.action.";

    /** Robolectric's widget host has no partial update: this one applies the changed parts to the shown widget. */
    @Implements(AppWidgetManager.class)
    public static class PartialWidgetUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
            // reapply applies only the actions recorded in views to the view already shown, so a
            // partial update changes just those parts and leaves the rest of the widget as it was.
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
        }
    }

    private Application app;
    private ServiceController<SRPlayMusicService> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore store = FakeMediaStore.install();
        for (int i = 0; i < IDS.length; i++) store.song(IDS[i], TITLES[i], "Artist " + i, i, "Album", 1, "Music", 0);
        for (long id : IDS) {
            // The shadow player can only prepare a data source that has media info; each URI gets
            // a 180_000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri(id)), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        }
        List<Track> tracks = MediaStoreQuery.Queries.songsFromUri(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        assertEquals(3, tracks.size());
        // The callback is the only signal that the save has finished; the latch holds setUp for up
        // to ten seconds so the service created next finds the stored queue.
        CountDownLatch saved = new CountDownLatch(1);
        PlayQueueUtils.Companion.saveTracks(app, tracks, () -> { saved.countDown(); return Unit.INSTANCE; });
        assertTrue(saved.await(10, TimeUnit.SECONDS));
        // The service is created but not started; each test's first command arrives through start.
        controller = Robolectric.buildService(SRPlayMusicService.class).create();
    }

    @After
    public void tearDown() {
        // Destroying the controller leaves the static fields set, so they are reset explicitly
        // below.
        controller.destroy();
        // The service keeps its queue in static fields, which outlive the test.
        SRPlayMusicService.currentTrack = null;
        SRPlayMusicService.tracks.clear();
    }

    private static Uri uri(long id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static void idle() {
        // Runs everything posted to the main looper, so work the service posted while handling a
        // command is done before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(Intent intent) {
        // Every command goes in with flags 0 and start id 1.
        controller.withIntent(intent).startCommand(0, 1);
        idle();
    }

    private Intent command(String action) {
        return new Intent(app, SRPlayMusicService.class).setAction(action);
    }

    private static MediaPlayer player() {
        return SRPlayMusicService.Companion.getMediaPlayer();
    }

    private static boolean playing(long id) {
        MediaPlayer mp = player();
        // True only when a player exists, the service reports playing, and the shadow's data
        // source is this id's content URI; a paused player or another song gives false.
        return mp != null && SRPlayMusicService.isPlayingNow()
                && DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri(id)).equals(shadowOf(mp).getDataSource());
    }

    private void init(int index) throws InterruptedException {
        // track_id picks which queued song INIT plays; waitUntil covers player setup that finishes
        // after the idle in start.
        start(command(ACTION + "INIT").putExtra("track_id", IDS[index]));
        waitUntil("track playing", () -> playing(IDS[index]));
    }

    @Test
    public void initPlaysTheChosenTrack() throws Exception {
        init(1);
        assertEquals(TITLES[1], SRPlayMusicService.currentTrack.title);
    }

    @Test
    public void transportCommandsChangeTrackAndPosition() throws Exception {
        // Two PLAYPAUSE commands in a row pause and then resume the same song.
        init(0);
        start(command(ACTION + "PLAYPAUSE"));
        assertFalse(SRPlayMusicService.isPlayingNow());
        start(command(ACTION + "PLAYPAUSE"));
        assertTrue(playing(IDS[0]));
        start(command(ACTION + "NEXT"));
        waitUntil("second track playing", () -> playing(IDS[1]));
        start(command(ACTION + "PREVIOUS"));
        waitUntil("first track playing", () -> playing(IDS[0]));
        // The progress extra is in seconds: 60 puts the player at 60_000 ms.
        start(command(ACTION + "SET_PROGRESS").putExtra("progress", 60));
        // The position runs on while it plays: within a second of the target is where it was set.
        assertEquals(60_000, player().getCurrentPosition(), 999);
        start(command(ACTION + "SKIP_FORWARD"));
        // SKIP_FORWARD moves ten seconds ahead, from 60_000 to 70_000 ms, and playback keeps
        // running.
        assertEquals(70_000, player().getCurrentPosition(), 999);
        assertTrue(SRPlayMusicService.isPlayingNow());
    }

    @Test
    public void turningShuffleOnReshufflesTheQueueAroundTheCurrentTrack() throws Exception {
        init(2);
        // Before shuffling, the queue keeps store order with IDS[0] first, even though the third
        // song is playing.
        assertEquals(IDS[0], SRPlayMusicService.tracks.get(0).mediaStoreId);
        // What the player's shuffle button does: save the preference, then send REFRESH_LIST.
        app.getSharedPreferences("Prefs", 0).edit().putBoolean("shuffle", true).apply();
        start(command(ACTION + "REFRESH_LIST"));
        // After the reshuffle the playing song, IDS[2], heads the queue and all three songs
        // remain.
        waitUntil("queue reshuffled", () -> SRPlayMusicService.tracks.size() == 3 && SRPlayMusicService.tracks.get(0).mediaStoreId == IDS[2]);
    }

    @Test
    public void notificationShowsTheCurrentTitle() throws Exception {
        init(2);
        // The last foreground notification is the one the service passed when going to the
        // foreground, so its title shows the playing song.
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(TITLES[2], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void widgetShowsTheCurrentTitleAndFollowsNext() throws Exception {
        init(0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The title is read straight after creation, so the widget must show the playing song when
        // it is first built.
        int id = widgets.createWidget(SRWidget.class, R.layout.widget_layout);
        TextView title = widgets.getViewFor(id).findViewById(R.id.song_title);
        assertEquals(TITLES[0], title.getText().toString());
        start(command(ACTION + "NEXT"));
        waitUntil("second track playing", () -> playing(IDS[1]));
        // The view is looked up again after NEXT; any partial update reaches it through the
        // PartialWidgetUpdates shadow.
        assertEquals(TITLES[1], ((TextView) widgets.getViewFor(id).findViewById(R.id.song_title)).getText().toString());
        // A launcher rebuilds its widgets from what was saved: the track change left the buttons.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        nextButtonSendsNext(widgets.getViewFor(id));
    }

    @Test
    public void widgetKeepsItsTitleAndButtonsAfterAPause() throws Exception {
        init(0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(SRWidget.class, R.layout.widget_layout);
        start(command(ACTION + "PLAYPAUSE"));
        // A launcher rebuilds its widgets from what was saved, as after a restart.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        View widget = widgets.getViewFor(id);
        assertEquals(TITLES[0], ((TextView) widget.findViewById(R.id.song_title)).getText().toString());
        nextButtonSendsNext(widget);
    }

    /** The widget's Next button, clicked, sends the service its NEXT command. */
    private void nextButtonSendsNext(View widget) {
        // Clearing first ensures the next started service comes from this click, not from INIT or
        // an earlier command.
        shadowOf(app).clearStartedServices();
        widget.findViewById(R.id.next_btn).performClick();
        idle();
        assertEquals(ACTION + "NEXT", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void widgetButtonsAndTitleWorkMoreThanOnceBelowAndroid12() throws Exception {
        init(0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is 30 only while the widget is built, so the provider takes its pre-Android 12
        // path; finally restores the real value even if creation throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        int id;
        try {
            id = widgets.createWidget(SRWidget.class, R.layout.widget_layout);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        View widget = widgets.getViewFor(id);
        // Two rounds check that the Next button and the title still respond after each has been
        // clicked once.
        for (int i = 0; i < 2; i++) {
            nextButtonSendsNext(widget);
            widget.findViewById(R.id.song_title).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nextAsTheFirstCommandToARecreatedServicePlaysTheNextTrack() throws Exception {
        init(0);
        controller.destroy();
        // The new instance gets NEXT as its very first command and must still move from the first
        // song to the second.
        controller = Robolectric.buildService(SRPlayMusicService.class).create();
        start(command(ACTION + "NEXT"));
        waitUntil("second track playing", () -> playing(IDS[1]));
    }

    @Test
    public void playWithAQueueButNoCurrentTrackPlaysTheFirstTrack() throws Exception {
        // INIT without a track_id loads the queue but leaves currentTrack null, so PLAYPAUSE has
        // to choose the first queued song itself.
        start(command(ACTION + "INIT"));
        waitUntil("queue loaded", () -> SRPlayMusicService.Companion.getQueueLoaded());
        assertEquals(null, SRPlayMusicService.currentTrack);
        start(command(ACTION + "PLAYPAUSE"));
        waitUntil("first track playing", () -> playing(IDS[0]));
    }

    @Test
    public void headsetHookPressedTwiceGoesToTheNextTrack() throws Exception {
        init(0);
        // The system hands a media key to the session that handles media buttons, down then up.
        MediaSession session = (MediaSession) SRPlayMusicService.Companion.getMediaSession().getMediaSession();
        // Four events alternating down and up make two presses of the headset hook.
        for (int i = 0; i < 4; i++) {
            Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(i % 2 == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            // dispatchMediaButton is not public, so reflection calls it with a RemoteUserInfo for
            // package "android", pid 0 and uid 0, as the system would.
            ReflectionHelpers.callInstanceMethod(session, "dispatchMediaButton",
                    ClassParameter.from(MediaSessionManager.RemoteUserInfo.class, new MediaSessionManager.RemoteUserInfo("android", 0, 0)),
                    ClassParameter.from(Intent.class, press));
            idle();
        }
        // Straight after the second press the first song is still playing; the double press has
        // not yet been acted on.
        assertTrue(playing(IDS[0]));
        // Advancing main-looper time by 800 ms lets the delayed handling run, after which the
        // second song is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitUntil("second track playing", () -> playing(IDS[1]));
    }

    @Test
    public void unpluggingTheHeadsetPauses() throws Exception {
        init(0);
        // A state extra of 0 on ACTION_HEADSET_PLUG means the headset was unplugged.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        Intent sent;
        // The broadcast leads to a PAUSE service intent; the loop finds it among started services,
        // and start hands it to the service, because Robolectric only records started services and
        // does not deliver the intents itself.
        do {
            sent = shadowOf(app).getNextStartedService();
        } while (sent != null && !(ACTION + "PAUSE").equals(sent.getAction()));
        start(sent);
        assertFalse(SRPlayMusicService.isPlayingNow());
    }

    @Test
    public void losingAudioFocusPauses() throws Exception {
        init(0);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener from the service's last focus request directly, as the system would
        // on a permanent loss of focus.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(SRPlayMusicService.isPlayingNow());
    }

    @Test
    public void screenOffPausesOnlyWhenPlayOnScreenIsOff() throws Exception {
        init(0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // With play_on_screen left at its default, a screen-off broadcast does not pause; only
        // after it is set to false does the same broadcast pause.
        assertTrue(SRPlayMusicService.isPlayingNow());
        app.getSharedPreferences("Prefs", 0).edit().putBoolean("play_on_screen", false).apply();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(SRPlayMusicService.isPlayingNow());
    }

    @Test
    public void sleepTimerPausesWhenItRunsOut() throws Exception {
        init(0);
        // sleep_time is an absolute wall-clock deadline one minute ahead.
        app.getSharedPreferences("Prefs", 0).edit().putLong("sleep_time", System.currentTimeMillis() + 60_000).apply();
        start(command("start_sleep_timer"));
        assertTrue(SRPlayMusicService.isPlayingNow());
        // Sixty-two seconds of main-looper time carries past the one-minute deadline with a
        // two-second margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertFalse(SRPlayMusicService.isPlayingNow());
    }
}
