/*
 * Drives SongMenus.showTrackOptions against a real activity and taps one sheet row per test. It
 * then checks service queue order, database rows, the dialogs that follow, and the intents or
 * IntentSender requests sent to the system. MediaProviderStandIn is registered under the "media"
 * authority so the delete path gets an answer from a provider. ringtoneTrack sets the
 * write-settings app-op and writes a small file so both ringtone branches can run.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.model.FavTrack;
import app.model.Playlist;
import app.model.QueueItem;
import app.model.Track;
import kotlin.Unit;

/** The track options sheet (SongMenus.showTrackOptions), as the song lists open it. */
@RunWith(RobolectricTestRunner.class)
public class TrackOptionsTest extends ActionsTestBase {
    /**
     * MediaStore ids 9, 2 and 5 are out of order, so a queue sorted by id would differ from the
     * expected play order.
     */
    private final Track a = track(9, "A", "Music");
    private final Track b = track(2, "B", "Music");
    private final Track c = track(5, "C", "Music");

    private Dialog openSheet(Track track, boolean showRemoveFromFav) {
        // The trailing lambda returns Unit.INSTANCE for a Kotlin callback these tests do not
        // inspect.
        SongMenus.Companion.showTrackOptions(activity, track, showRemoveFromFav, () -> Unit.INSTANCE);
        Dialog sheet = latestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void playNextPutsTheTrackAfterTheCurrentOneAndSavesTheQueue() {
        SRPlayMusicService.tracks.addAll(Arrays.asList(a, b, c));
        SRPlayMusicService.currentTrack = a;
        Dialog sheet = openSheet(c, false);
        sheet.findViewById(R.id.play_next).performClick();
        // c was already in the queue [9, 2, 5] with 9 playing; play next moves it after 9, giving
        // [9, 5, 2] with no duplicate.
        assertEquals(Arrays.asList(9L, 5L, 2L), serviceQueueIds());
        assertFalse(sheet.isShowing());
        waitUntil("queue saved", () -> queueIdsInDb().equals(Arrays.asList(9L, 5L, 2L)));
    }

    @Test
    public void addToQueueAppendsAfterTheLastStoredItem() {
        // One stored queue row exists before the tap, so the new row has to be placed after it.
        offMain(() -> { db().queueDao().insert(new QueueItem(9, 5, false, 0)); return null; });
        SRPlayMusicService.tracks.add(a);
        Dialog sheet = openSheet(b, false);
        sheet.findViewById(R.id.add_to_queue).performClick();
        // In memory, the tapped track b is simply appended after a.
        assertEquals(Arrays.asList(9L, 2L), serviceQueueIds());
        // Reloaded in track_order, the appended track (a lower MediaStore id) must stay last.
        waitUntil("queue row stored", () -> queueIdsInDb().equals(Arrays.asList(9L, 2L)));
    }

    @Test
    public void addToPlaylistCopiesTheTrackIntoThePickedPlaylist() {
        Playlist rock = new Playlist();
        rock.setTitle("Rock");
        int rockId = (int) (long) offMain(() -> db().playlistDao().insert(rock));
        Dialog sheet = openSheet(b, false);
        sheet.findViewById(R.id.add_to_playlist).performClick();
        assertFalse(sheet.isShowing());
        Dialog picker = latestDialog();
        RecyclerView list = picker.findViewById(R.id.recycler_view_playlist);
        // The picker fills its list off the main thread; one child means the single stored
        // playlist "Rock" is on screen.
        waitUntil("playlists listed", () -> list.getAdapter() != null && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitUntil("track stored in the playlist", () -> offMain(() -> db().trackDao().count(rockId)) == 1);
        // The stored copy keeps b's MediaStore id 2.
        assertEquals(2L, offMain(() -> db().trackDao().getByPlaylist(rockId)).get(0).mediaStoreId);
    }

    @Test
    public void removeFromFavouritesDeletesTheFavourite() {
        // A favourite for MediaStore id 2, which is b's id; opening the sheet with true makes it
        // show the remove_from_fav row.
        offMain(() -> { db().favTrackDao().insert(new FavTrack(0, 2)); return null; });
        Dialog sheet = openSheet(b, true);
        View row = sheet.findViewById(R.id.remove_from_fav);
        row.performClick();
        waitUntil("favourite removed", () -> offMain(() -> db().favTrackDao().findFavorite(2)) == null);
        assertNull(offMain(() -> db().favTrackDao().findFavorite(2)));
    }

    @Test
    public void songDetailShowsTheTrackAndShareSendsItsFile() throws Exception {
        // A real, empty file in the app's external files dir, since the share row needs a file to
        // turn into a content Uri.
        File file = new File(activity.getExternalFilesDir(null), "B.mp3");
        assertTrue(file.createNewFile());
        Track t = new Track(0, 2, "B", "Artist", file.getPath(), 60_000, "Album", "", 0, 2, "Music", "NA", 2, 3);
        openSheet(t, false).findViewById(R.id.song_detail).performClick();
        Dialog detail = latestDialog();
        assertEquals(file.getPath(), ((TextView) detail.findViewById(R.id.location)).getText().toString());
        detail.findViewById(R.id.ok).performClick();
        assertFalse(detail.isShowing());
        openSheet(t, false).findViewById(R.id.song_share).performClick();
        // The started activity is a chooser, and the ACTION_SEND it wraps sits in its EXTRA_INTENT
        // extra.
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream goes out as a content Uri, not a file one.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** Stands in for the system media provider, which answers a delete request with its dialog. */
    public static class MediaProviderStandIn extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every call, whatever its method, returns a bundle with an immutable PendingIntent under
         * "result". The other operations return null or 0, so queries see no rows and inserts get
         * no Uri.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete"),
                    PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void deleteAsksForConfirmationThenRequestsTheSystemDelete() {
        Robolectric.setupContentProvider(MediaProviderStandIn.class, "media");
        Dialog sheet = openSheet(b, false);
        sheet.findViewById(R.id.song_delete).performClick();
        Dialog confirm = latestDialog();
        assertNotNull(confirm.findViewById(R.id.ok));
        confirm.findViewById(R.id.ok).performClick();
        assertFalse(confirm.isShowing());
        // After the confirm, MainActivity.pendingDeleteId holds b's MediaStore id 2, and the
        // activity was asked to start an IntentSender with request code 123.
        assertEquals(2L, MainActivity.pendingDeleteId);
        assertEquals(123, Shadows.shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    private Track ringtoneTrack(boolean canWrite) throws Exception {
        // The write_settings app-op for this app's uid is set to allowed or errored, which decides
        // whether the sheet may change the default ringtone or must send the user to settings.
        Shadows.shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:write_settings",
                Process.myUid(), activity.getPackageName(), canWrite ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        File file = new File(activity.getExternalFilesDir(null), "B.mp3");
        // Three bytes, so the copy into MediaStore has content to move.
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[] {1, 2, 3}); }
        return new Track(0, 2, "B", "Artist", file.getPath(), 60_000, "Album", "", 0, 2, "Music", "NA", 2, 3);
    }

    @Test
    public void setAsRingtoneCopiesTheFileIntoMediaStoreAndMakesItTheDefault() throws Exception {
        openSheet(ringtoneTrack(true), false).findViewById(R.id.set_as_ringtone).performClick();
        assertEquals("Set as ringtone", ShadowToast.getTextOfLatestToast());
        Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        // A default Uri under the external audio table shows the file was inserted into MediaStore
        // before being set.
        assertTrue(String.valueOf(set), set.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
    }

    @Test
    public void setAsRingtoneWithoutWritePermissionOpensTheSystemSettingsScreen() throws Exception {
        openSheet(ringtoneTrack(false), false).findViewById(R.id.set_as_ringtone).performClick();
        // Without the permission a dialog comes first, and its ok button starts the settings
        // screen for this package.
        latestDialog().findViewById(R.id.ok).performClick();
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, open.getAction());
        assertEquals("package:" + activity.getPackageName(), open.getDataString());
    }
}
