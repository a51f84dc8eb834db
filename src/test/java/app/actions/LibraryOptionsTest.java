/*
 * Builds each library option sheet by hand: inflates its layout, shows it in a BottomSheetDialog,
 * then lets AlbumMenuBinder, ArtistSheetBinder or LoadFolderMenuTask attach the click handlers.
 * Rows are then tapped to check the service queue, the stored queue, the database, and whether the
 * sheet closed.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.Album;
import app.model.Folder;
import app.model.Track;
import app.music.support.MediaUtils;
import kotlin.Unit;

/** Album, artist and folder option sheets, wired as their loaders wire them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryOptionsTest extends ActionsTestBase {
    private final Track playing = track(1, "Playing", "Other");
    /**
     * first has the higher MediaStore id, so a result sorted by id would read 20, 30 and fail the
     * expected 30, 20 order.
     */
    private final Track first = track(30, "First", "Music");
    private final Track second = track(20, "Second", "Music");

    private BottomSheetDialog sheet(View content) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        // The sheet is shown before any binding, so each test can see it close after a tap.
        sheet.setContentView(content);
        sheet.show();
        return sheet;
    }

    private TextView row(View v, int id) {
        return (TextView) v.findViewById(id);
    }

    @Test
    public void albumPlayNextAndRename() {
        SRPlayMusicService.tracks.addAll(Arrays.asList(playing, track(40, "Later", "Other")));
        SRPlayMusicService.currentTrack = playing;
        Album album = new Album(3, "Artist", "Old title", "", 2020, 2, "");
        offMain(() -> { db().albumDao().insert(album); return null; });
        View v = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_album_options, null);
        BottomSheetDialog sheet = sheet(v);
        ArrayList<Track> tracks = new ArrayList<>(Arrays.asList(first, second));
        // Both lambdas return Unit.INSTANCE because the binder takes Kotlin functions returning
        // Unit; run attaches the row handlers.
        new AlbumMenuBinder(row(v, R.id.play), row(v, R.id.play_next), row(v, R.id.add_to_queue),
                row(v, R.id.add_to_playlist), row(v, R.id.change_cover), row(v, R.id.rename),
                new ArrayList<>(tracks), activity, sheet, tracks, () -> Unit.INSTANCE, album,
                () -> Unit.INSTANCE).run();

        row(v, R.id.play_next).performClick();
        // The queue was [1, 40] with 1 playing, so the album's tracks go right after the current
        // one: [1, 30, 20, 40].
        assertEquals(Arrays.asList(1L, 30L, 20L, 40L), serviceQueueIds());
        assertFalse(sheet.isShowing());

        row(v, R.id.rename).performClick();
        Dialog rename = latestDialog();
        ((EditText) rename.findViewById(R.id.playlist_name)).setText("New title ");
        rename.findViewById(R.id.create).performClick();
        waitUntil("album renamed", () -> "New title".equals(offMain(() -> db().albumDao().getAll()).get(0).title));
    }

    @Test
    public void artistAddToQueueAppendsTheArtistsTracks() {
        SRPlayMusicService.tracks.add(playing);
        View v = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_artist_options, null);
        BottomSheetDialog sheet = sheet(v);
        new ArtistSheetBinder(row(v, R.id.play), row(v, R.id.play_next), row(v, R.id.add_to_queue),
                row(v, R.id.add_to_playlist), new ArrayList<>(Arrays.asList(first, second)), activity, sheet).run();
        row(v, R.id.add_to_queue).performClick();
        assertFalse(sheet.isShowing());
        waitUntil("queued", () -> serviceQueueIds().equals(Arrays.asList(1L, 30L, 20L))
                && queueIdsInDb().equals(Arrays.asList(30L, 20L)));
    }

    @Test
    public void folderSheetLoadsTheFolderAndQueuesIt() {
        offMain(() -> { db().trackDao().insertAll(Arrays.asList(first, second, playing)); return null; });
        View v = activity.getLayoutInflater().inflate(R.layout.folder_options, null);
        BottomSheetDialog sheet = sheet(v);
        MediaUtils.runOffMainThread(new LoadFolderMenuTask(activity, new Folder("Music", 2, 0, false),
                row(v, R.id.play), row(v, R.id.play_next), row(v, R.id.add_to_queue),
                row(v, R.id.add_to_playlist), sheet));
        // The task loads the folder's tracks off the main thread before wiring the rows, so an
        // earlier tap would find no listener.
        waitUntil("rows wired", () -> row(v, R.id.add_to_queue).hasOnClickListeners());
        row(v, R.id.add_to_queue).performClick();
        // Of the three stored tracks only first and second are in "Music", so two are queued and
        // the "Other" track is left out.
        waitUntil("folder queued", () -> serviceQueueIds().size() == 2 && queueIdsInDb().size() == 2);
        assertFalse(sheet.isShowing());
    }
}
