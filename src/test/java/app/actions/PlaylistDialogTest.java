/*
 * Opens SongMenus' playlist dialog through its companion, types a name and taps create, then
 * checks the outcome. The outcome is either a refusal toast with the dialog left open, or the
 * playlist and its track stored, read back on a worker thread through offMain. An empty name is
 * refused at once, while the name check and the writes finish later, hence the waits.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.musicplayer.mp3player.music.player.tet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.Playlist;
import app.model.Track;

/** The create / rename playlist dialog (SongMenus.showCreatePlaylistDialog). */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogTest extends ActionsTestBase {

    private Dialog open(Track track, boolean editing, Playlist playlist, String name) {
        SongMenus.Companion.showCreatePlaylistDialog(activity, track, null, editing, playlist);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.playlist_name)).setText(name);
        dialog.findViewById(R.id.create).performClick();
        return dialog;
    }

    private Playlist stored(String title) {
        Playlist p = new Playlist();
        p.setTitle(title);
        // insert returns the new row id as a boxed Long; the (long) cast unboxes it before the
        // narrowing to int.
        p.id = (int) (long) offMain(() -> db().playlistDao().insert(p));
        return p;
    }

    @Test
    public void emptyNameIsRefused() {
        Dialog dialog = open(null, false, null, "");
        // Read without waiting: an empty name is refused before any database work.
        assertEquals(activity.getString(R.string.enter_playlist_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void takenNameIsRefused() {
        stored("Rock songs");
        Dialog dialog = open(null, false, null, "Rock songs");
        waitUntil("name-taken toast", () ->
                activity.getString(R.string.playlist_name_already).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(1, offMain(() -> db().playlistDao().getAll()).size());
    }

    @Test
    public void newPlaylistIsSavedWithTheGivenTrack() {
        // Spaces around the name are trimmed, since the playlist is then found as "Chill".
        Dialog dialog = open(track(7, "Song", "Music"), false, null, " Chill ");
        waitUntil("playlist stored", () -> offMain(() -> db().playlistDao().findByName("Chill")) != null);
        int id = offMain(() -> db().playlistDao().findByName("Chill")).id;
        waitUntil("track added", () -> offMain(() -> db().trackDao().count(id)) == 1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void renameKeepsThePlaylistUnderItsNewTitle() {
        Playlist rock = stored("Rock songs");
        open(null, true, rock, "Jazz songs");
        waitUntil("renamed", () -> offMain(() -> db().playlistDao().findByName("Jazz songs")) != null);
        // The id is unchanged and there is still one row, so editing renames the playlist in place
        // rather than adding a second one.
        assertEquals(rock.id, offMain(() -> db().playlistDao().findByName("Jazz songs")).id);
        assertEquals(1, offMain(() -> db().playlistDao().getAll()).size());
    }
}
