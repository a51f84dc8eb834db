/*
 * Tests the now-playing bar on MainActivity against a track placed in SRPlayMusicService's static
 * currentTrack before the activity is built. After setup it clicks the bar's play/pause button,
 * its body and its queue button. Robolectric shadows then show the started service intent, the
 * started activity and the newly shown dialog. The @After hook clears the static track so later
 * tests begin with nothing playing.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.model.Track;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;
import com.sr.musicplayer.srviews.CurrentTrackBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The now-playing bar on the main screen: it shows the service's track and sends its actions. */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingBarTest {

    @After
    public void clearTrack() {
        SRPlayMusicService.currentTrack = null;
    }

    @Test
    public void barShowsTheCurrentTrackAndSendsItsActions() {
        // This is set before the activity is built; the visibility and title assertions right
        // after setup expect the bar to show this track already.
        SRPlayMusicService.currentTrack = new Track(0L, 7L, "Bar Song", "Bar Artist", "/sdcard/Music/bar.mp3",
                200, "Album", "", 0, 1, "Music", "NA", 0L, 1000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CurrentTrackBar bar = activity.findViewById(R.id.current_track_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Bar Song", bar.getTitle().getText().toString());

        bar.getPlayPause().performClick();
        Intent sent;
        // Other service starts may be queued from setup, so this drains them until it finds the
        // PLAYPAUSE intent; if none matches, sent ends up null and the assert fails.
        do {
            sent = shadowOf(activity).getNextStartedService();
        } while (sent != null && !"com.sr.musicplayer.action.PLAYPAUSE".equals(sent.getAction()));
        assertNotNull(sent);

        bar.performClick();
        assertEquals(CurrentTrackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The dialog shown before the click, possibly null, is kept so that assertNotSame proves
        // the queue button opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        bar.getQueue().performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }
}
