/*
 * Drives the player activity under Robolectric through each way it is opened: a JSON track extra,
 * a file URI from another app, and a pinned-shortcut media id. openPlayer() is the common entry
 * point. It serialises the fixed track (media id 7, duration 180) and sets RESTART_PLAYER. Each
 * test then clicks a control and checks what the activity left behind: the recorded service-start
 * intents, the "Prefs" shared preferences, the latest toast or dialog, or the started activities.
 * Robolectric only records startService calls and never runs the service, so tests that read the
 * next service action first call clearServiceStarts() so they do not pick up the INIT start from
 * opening. Tests that need a queue or a current track write the service's static fields, which the
 * base class clears around every test.
 */
package com.sr.musicplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Track;

/** The player screen (CurrentTrackActivity), opened the ways the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends ScreensTestBase {
    /**
     * Media id 7 and duration 180 from track() are the values the title, seek-bar, INIT and
     * shortcut assertions below rely on.
     */
    private final Track song = track(7, "Song", "Music");

    private CurrentTrackActivity openPlayer() {
        // The track is passed as Gson JSON under the "track" key, together with RESTART_PLAYER
        // true; the INIT assertions in the first test depend on this exact intent.
        Intent i = intent(CurrentTrackActivity.class).putExtra("track", json(song)).putExtra("RESTART_PLAYER", true);
        return start(CurrentTrackActivity.class, i);
    }

    /**
     * This is the same file and mode as the keys asserted below (playback_setting, shuffle,
     * sleep_time, selected_player_theme) are read from.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void openingATrackShowsItAndStartsItInTheService() {
        CurrentTrackActivity player = openPlayer();
        // The artist line expects "Artist Song" because track() builds the artist as "Artist "
        // plus the title, and the seek-bar maximum of 180 matches the duration track() passes.
        assertEquals("Song", ((TextView) player.findViewById(R.id.activity_track_title)).getText().toString());
        assertEquals("Artist Song", ((TextView) player.findViewById(R.id.activity_track_artist)).getText().toString());
        assertEquals(180, ((SeekBar) player.findViewById(R.id.activity_track_progressbar)).getMax());
        // The first recorded service start after opening is INIT carrying track_id 7, the media id
        // of song; getNextStartedService also removes it from Robolectric's queue.
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals("com.sr.musicplayer.action.INIT", init.getAction());
        assertEquals(7L, init.getLongExtra("track_id", 0));
    }

    @Test
    public void controlsSendTheirCommands() {
        CurrentTrackActivity player = openPlayer();
        // Drops the INIT start so that nextServiceAction sees only the starts each click makes.
        clearServiceStarts();
        player.findViewById(R.id.activity_track_next).performClick();
        assertEquals("com.sr.musicplayer.action.NEXT", nextServiceAction());
        // Robolectric's SystemClock.sleep moves the simulated clock 600 ms instead of blocking,
        // and idle() then runs any main-looper work that has become due before the next click.
        SystemClock.sleep(600);
        idle();
        player.findViewById(R.id.activity_track_play_pause).performClick();
        assertEquals("com.sr.musicplayer.action.PLAYPAUSE", nextServiceAction());
        SystemClock.sleep(600);
        idle();
        player.findViewById(R.id.activity_previous_10_sec).performClick();
        assertEquals("com.sr.musicplayer.action.SKIP_BACKWARD", nextServiceAction());
    }

    @Test
    public void repeatMovesToTheNextStateAndSavesIt() {
        CurrentTrackActivity player = openPlayer();
        player.findViewById(R.id.activity_track_playback_setting).performClick();
        // From a fresh preference (default 0), one click moves playback_setting to 1, and the
        // toast shows the matching repeat_playlist string.
        assertEquals(1, prefs().getInt("playback_setting", 0));
        assertEquals(app.getString(R.string.repeat_playlist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shuffleIsSavedAndTheQueueReloaded() {
        CurrentTrackActivity player = openPlayer();
        clearServiceStarts();
        player.findViewById(R.id.activity_track_toggle_shuffle).performClick();
        assertTrue(prefs().getBoolean("shuffle", false));
        // Turning shuffle on must both store true and ask the service to rebuild its list with
        // REFRESH_LIST.
        assertEquals("com.sr.musicplayer.action.REFRESH_LIST", nextServiceAction());
    }

    @Test
    public void theHeartAddsTheTrackToFavourites() {
        CurrentTrackActivity player = openPlayer();
        waitUntil("favourite check done", () -> true);
        player.findViewById(R.id.fav_icon).performClick();
        // The favourite row for media id 7 is looked up through offMain, and these waits poll
        // until both the stored row and the add_to_fav toast appear instead of asserting straight
        // after performClick.
        waitUntil("favourite stored", () -> offMain(() -> db().favTrackDao().findFavorite(7)) != null);
        waitUntil("toast", () -> app.getString(R.string.add_to_fav).equals(ShadowToast.getTextOfLatestToast()));
        // isFavorite is read directly from the activity, so it must stay a field visible to this
        // package.
        assertTrue(player.isFavorite);
    }

    @Test
    public void sleepTimerPresetStartsTheTimer() {
        CurrentTrackActivity player = openPlayer();
        clearServiceStarts();
        player.findViewById(R.id.sleep_timer_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.timer_list);
        // A RecyclerView in a dialog has no child views until it is measured and laid out; without
        // this, getChildAt(0) returns null. The first preset must be the 10 asserted below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).performClick();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(10, prefs().getInt("sleep_time_selected_value", 0));
        // sleep_time holds an absolute wall-clock time in milliseconds, so a started timer must
        // lie after the current time.
        assertTrue(prefs().getLong("sleep_time", 0) > System.currentTimeMillis());
        // This action has no com.sr.musicplayer.action prefix, unlike the other commands.
        assertEquals("start_sleep_timer", nextServiceAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheSongThroughTheFileProvider() {
        CurrentTrackActivity player = openPlayer();
        player.findViewById(R.id.share_song).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The share goes through a chooser; the real SEND intent is the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI authority must be the application package plus ".fileprovider", so the
        // file is shared as a content URI through FileProvider, not as a file path.
        assertEquals("com.musicplayer.mp3player.music.player.tet.fileprovider", stream.getAuthority());
    }

    @Test
    public void swipingDownClosesThePlayer() {
        CurrentTrackActivity player = openPlayer();
        long t = SystemClock.uptimeMillis();
        // A down at y=100, a move to 400 and an up at 700 on the same x, 40 ms from start to end,
        // form a 600-pixel downward swipe; the activity must finish from its own touch handling
        // alone.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 400, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 700, 0));
        assertTrue(player.isFinishing());
    }

    @Test
    public void anAudioFileFromAnotherAppPlaysWithoutQueueControls() {
        // A file URI with an audio type and no track extra stands for another app handing over a
        // file.
        Intent view = intent(CurrentTrackActivity.class).setAction(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("file:///sdcard/Music/a.mp3"), "audio/*");
        CurrentTrackActivity player = start(CurrentTrackActivity.class, view);
        // Such an open sends INIT_PATH instead of INIT. Shuffle and next are hidden with
        // INVISIBLE, not GONE, so the layout keeps their space, while play/pause stays visible.
        assertEquals("com.sr.musicplayer.action.INIT_PATH", nextServiceAction());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.activity_track_toggle_shuffle).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.activity_track_next).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.activity_track_play_pause).getVisibility());
    }

    @Test
    public void theChosenPlayerThemeIsSavedAndUsedByThePlayer() {
        // The chooser is opened first and the player afterwards, so only the saved preference
        // carries the choice from one to the other.
        SelectPlayerThemeActivity chooser = start(SelectPlayerThemeActivity.class, intent(SelectPlayerThemeActivity.class));
        com.sr.musicplayer.srviews.CustomViewPager pager = chooser.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 2 is the last of the three, and the saved index equals the page index.
        pager.setCurrentItem(2);
        chooser.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(2, prefs().getInt("selected_player_theme", 0));
        CurrentTrackActivity player = openPlayer();
        assertNotNull(player.findViewById(R.id.current_track_bg));
        // The background must be a ColorDrawable or the cast throws; 0xFF1B5E20 is the opaque
        // colour expected for theme 2.
        assertEquals(0xFF1B5E20, ((android.graphics.drawable.ColorDrawable) player.findViewById(R.id.current_track_bg).getBackground()).getColor());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenshotOfThePlayerShowsTheTrackAndItsControls() throws Exception {
        // NATIVE graphics mode makes draw produce real pixels. The qualifiers fix a 360 by 640 dp
        // screen at xhdpi (2x), and the bitmap is sized from the laid-out decor view; createBitmap
        // throws if either side is 0.
        CurrentTrackActivity player = openPlayer();
        View root = player.getWindow().getDecorView();
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        // The PNG is written to target/screenshots relative to the working directory, and the
        // false result mkdirs returns when the folder exists is ignored. Pass or fail rests only
        // on the two isShown checks.
        java.io.File dir = new java.io.File("target/screenshots");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, "player.png"))) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(player.findViewById(R.id.activity_track_title).isShown());
        assertTrue(player.findViewById(R.id.activity_track_play_pause).isShown());
    }

    @Test
    public void queueSheetListsTheQueue() {
        Track other = track(8, "Other", "Music");
        // The service's static queue and current track are filled before the player opens; the
        // base class clears them so they do not reach other tests.
        com.sr.musicplayer.activities.services.SRPlayMusicService.tracks.addAll(java.util.Arrays.asList(other, song));
        com.sr.musicplayer.activities.services.SRPlayMusicService.currentTrack = song;
        CurrentTrackActivity player = openPlayer();
        player.findViewById(R.id.song_list).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView queue = sheet.findViewById(R.id.recycler_view_song_list);
        // Two rows are expected, one for each queued track.
        assertEquals(2, queue.getAdapter().getItemCount());
    }

    @Test
    public void aPinnedShortcutOpensThePlayerOnItsTrack() {
        // The track must be in the database first, because the shortcut intent carries only the
        // media id; insertAll is run through offMain.
        offMain(() -> { db().trackDao().insertAll(new java.util.ArrayList<>(java.util.Arrays.asList(song))); return null; });
        // mediaStoreId is a long extra (7L), the same key and type the shortcut-pinning test reads
        // back with getLongExtra.
        Intent shortcut = intent(CurrentTrackActivity.class).setAction(Intent.ACTION_MAIN)
                .putExtra("mediaStoreId", 7L).putExtra("RESTART_PLAYER", true);
        CurrentTrackActivity player = start(CurrentTrackActivity.class, shortcut);
        // The title is polled because the track is looked up by id in the database instead of
        // being passed in.
        waitUntil("track shown", () -> "Song".equals(((TextView) player.findViewById(R.id.activity_track_title)).getText().toString()));
        assertFalse(player.isFinishing());
    }

    @Test
    public void createShortcutPinsOneForTheTrack() {
        CurrentTrackActivity player = openPlayer();
        // The service holds the playing track once INIT has run.
        com.sr.musicplayer.activities.services.SRPlayMusicService.currentTrack = song;
        // Clicking ok in the shortcut dialog pins it; idle lets posted work run before
        // ShortcutManager is queried.
        player.findViewById(R.id.create_shortcut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        idle();
        android.content.pm.ShortcutManager shortcuts = app.getSystemService(android.content.pm.ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        // Exactly one shortcut must be pinned, and its intent must carry media id 7 under the key
        // the shortcut-open test uses.
        assertEquals(7L, shortcuts.getPinnedShortcuts().get(0).getIntent().getLongExtra("mediaStoreId", 0));
    }

    @Test
    public void draggingTheSeekBarShowsThePositionAndSeeksOnRelease() {
        CurrentTrackActivity player = openPlayer();
        clearServiceStarts();
        SeekBar bar = player.findViewById(R.id.activity_track_progressbar);
        // Progress is in seconds: 75 is shown as 01:15 (1 minute 15 seconds), within the maximum
        // of 180.
        bar.setProgress(75);
        assertEquals("01:15", ((TextView) player.findViewById(R.id.activity_track_progress_current)).getText().toString());
        // setProgress does not fire touch callbacks, so the release is called on the listener
        // directly; only then is SET_PROGRESS with progress 75 sent.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Intent seek = shadowOf(app).getNextStartedService();
        assertEquals("com.sr.musicplayer.action.SET_PROGRESS", seek.getAction());
        assertEquals(75, seek.getIntExtra("progress", 0));
    }

    @Test
    public void backClosesThePlayer() {
        CurrentTrackActivity player = openPlayer();
        // idle runs anything the back handling posted before finishing is checked.
        player.onBackPressed();
        idle();
        assertTrue(player.isFinishing());
    }
}
