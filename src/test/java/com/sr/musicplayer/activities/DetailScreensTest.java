/*
 * Opens each library detail screen with the extras its caller would send, usually a model
 * serialised as JSON, after seeding the Room database or a fake MediaStore. Screens are started
 * through ScreensTestBase helpers. Each test waits for the adapter to fill, then lays out the
 * RecyclerView so rows exist. It clicks a row or control and checks the started activity, dialog,
 * toast or database rows. Database work runs through offMain and results are awaited with
 * waitUntil, since lists and saves finish after the triggering call returns.
 */
package com.sr.musicplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.library.FakeMediaStore;
import app.model.Playlist;
import app.model.TitleHolder;
import app.model.Track;

/** The library's detail screens, opened with the extras their callers send. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends ScreensTestBase {

    /**
     * An unattached RecyclerView has no view holders; measuring with unspecified specs and laying
     * it out in a 1000 by 4000 box binds the first rows, so findViewHolderForAdapterPosition
     * returns them instead of null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Consumes the next started activity, checks that it is the player screen, and decodes the
     * track sent as JSON in its "track" extra.
     */
    private Track openedTrack(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CurrentTrackActivity.class.getName(), next.getComponent().getClassName());
        return new com.google.gson.Gson().fromJson(next.getStringExtra("track"), Track.class);
    }

    @Test
    public void genreScreenListsItsSongsAndPlaysTheTappedOneWithTheGenreAsQueue() {
        // The genre is a plain map, so the JSON holds exactly these keys, in insertion order: id,
        // title, songList.
        Map<String, Object> genre = new LinkedHashMap<>();
        genre.put("id", 4);
        genre.put("title", "Rock");
        genre.put("songList", Arrays.asList(track(1, "One", "Music"), track(2, "Two", "Music")));
        GenresSubActivity screen = start(GenresSubActivity.class, intent(GenresSubActivity.class).putExtra("genres", json(genre)));
        RecyclerView list = laidOut(screen.findViewById(R.id.genres_list));
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is "Two", so the opened track must have id 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("player opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(2L, openedTrack(screen).mediaStoreId);
        // The whole genre, both tracks, becomes the stored queue, not just the tapped song.
        assertEquals(2, offMain(() -> db().queueDao().getAll()).size());
    }

    @Test
    public void playlistScreenShowsItsTracksAndDeletesThePlaylist() {
        Playlist p = new Playlist();
        p.title = "Mix";
        // insert returns a boxed Long; it is unboxed to long and then narrowed to int for
        // Playlist.id, and written back so the serialised playlist carries the real id.
        int id = (int) (long) offMain(() -> db().playlistDao().insert(p));
        p.id = id;
        // The new playlist id goes into the track's ninth argument, which the one-row wait below
        // depends on.
        Track a = new Track(0, 11, "A", "X", "/m/A.mp3", 100, "Al", "", id, 1, "Music", "NA", 1, 100_000);
        offMain(() -> { db().trackDao().insertAll(new ArrayList<>(Arrays.asList(a))); return null; });
        PlaylistSongActivity screen = start(PlaylistSongActivity.class, intent(PlaylistSongActivity.class).putExtra("playlist", json(p)));
        waitUntil("tracks listed", () -> screen.adapter != null && screen.adapter.getItemCount() == 1);
        screen.findViewById(R.id.delete_playlist).performClick();
        waitUntil("playlist deleted", () -> offMain(() -> db().playlistDao().getAll()).isEmpty());
        // Deleting the playlist also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void folderScreenListsTheFolderAndPlaysATrack() {
        // Only the two tracks in folder "Music" should be listed; "Else" in "Other" must be left
        // out.
        offMain(() -> { db().trackDao().insertAll(new ArrayList<>(Arrays.asList(track(1, "One", "Music"), track(2, "Two", "Music"), track(3, "Else", "Other")))); return null; });
        SubFolderActivity screen = start(SubFolderActivity.class, intent(SubFolderActivity.class).putExtra("folder", "Music"));
        waitUntil("tracks listed", () -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        RecyclerView list = laidOut(screen.findViewById(R.id.tracks_list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("player opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(1L, openedTrack(screen).mediaStoreId);
    }

    @Test
    public void hiddenFolderShowsAgainAfterConfirming() {
        // A single "Secret" row in folderOptionDao makes the hidden-folder screen list one folder.
        offMain(() -> { db().folderOptionDao().insert(new TitleHolder("Secret")); return null; });
        HiddenFolderActivity screen = start(HiddenFolderActivity.class, intent(HiddenFolderActivity.class));
        waitUntil("folder listed", () -> screen.hiddenFolderAdapter != null && screen.hiddenFolderAdapter.getItemCount() == 1);
        RecyclerView list = laidOut(screen.findViewById(R.id.recyclerViewForHiddenFolder));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        waitUntil("row removed", () -> screen.hiddenFolderAdapter.getItemCount() == 0);
        assertTrue(offMain(() -> db().folderOptionDao().getAll()).isEmpty());
        // Once the row is gone, clicking its detached view opens no new dialog: the latest one is
        // still the confirm dialog.
        row.performClick();
        assertSame(confirm, ShadowDialog.getLatestDialog());
    }

    @Test
    public void scanKeepsOnlyLongEnoughAndLargeEnoughFiles() {
        // Durations of 20, 200 and 200 with sizes of 10 × 1024, 30 × 1024 and 3,000,000 bytes:
        // with the 30 and 50K options only Song passes, Beep is too short and small, and Tiny is
        // long enough but under 50K.
        Track shortSmall = new Track(0, 21, "Beep", "X", "/m/Beep.mp3", 20, "Al", "", 0, 1, "Music", "NA", 1, 10 * 1024);
        Track longSmall = new Track(0, 22, "Tiny", "X", "/m/Tiny.mp3", 200, "Al", "", 0, 1, "Music", "NA", 1, 30 * 1024);
        Track song = new Track(0, 23, "Song", "X", "/m/Song.mp3", 200, "Al", "", 0, 1, "Music", "NA", 1, 3_000_000);
        offMain(() -> { db().trackDao().insertAll(new ArrayList<>(Arrays.asList(shortSmall, longSmall, song))); return null; });
        ScanAudioActivity scan = start(ScanAudioActivity.class, intent(ScanAudioActivity.class));
        // With no option chosen, scanning only shows a toast and starts nothing.
        scan.findViewById(R.id.scan).performClick();
        assertEquals(scan.getString(R.string.select_at_least_one_option), ShadowToast.getTextOfLatestToast());
        ((RadioButton) scan.findViewById(R.id.sec_30)).setChecked(true);
        ((RadioButton) scan.findViewById(R.id.k_50)).setChecked(true);
        scan.findViewById(R.id.scan).performClick();
        waitUntil("result opened", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(FilterResultActivity.class.getName(), result.getComponent().getClassName());
        // scannedTracks is static and carries the scan result over to FilterResultActivity, which
        // is started next from the same intent.
        assertEquals(1, ScanAudioActivity.scannedTracks.size());
        assertEquals(23L, ScanAudioActivity.scannedTracks.get(0).mediaStoreId);
        assertFalse(scan.scanning);
        FilterResultActivity filtered = start(FilterResultActivity.class, result);
        laidOut(filtered.findViewById(R.id.filter_result_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("player opened", () -> shadowOf(filtered).peekNextStartedActivity() != null);
        assertEquals(23L, openedTrack(filtered).mediaStoreId);
    }

    @Test
    public void directoryBrowserEntersFoldersAndGoesBackUp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File music = new File(root, "Music");
        music.mkdirs();
        new File(music, "a.mp3").createNewFile();
        new File(music, "notes.txt").createNewFile();
        DirectoryActivity screen = start(DirectoryActivity.class, intent(DirectoryActivity.class));
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler));
        // The storage root may already hold other entries, so only the count is kept for
        // comparison.
        int before = list.getAdapter().getItemCount();
        assertTrue(before >= 1);
        // Music holds an mp3 and a text file, yet one entry is expected inside it, so the .txt
        // file is left out.
        screen.onFileSelected(music);
        assertEquals(1, list.getAdapter().getItemCount());
        // Back from a subfolder returns to the root listing rather than finishing the screen.
        screen.onBackPressed();
        assertEquals(before, list.getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void albumScreenListsTheAlbumPlaysATrackAndCountsItsSongs() {
        // Two songs are filed under "Album 5" and one under "Album 6"; the album opened below is
        // the "Album 5" one, so only two rows are expected.
        FakeMediaStore.install()
                .song(31, "First", "Band", 9, "Album 5", 5, "Music", 0, 1)
                .song(32, "Second", "Band", 9, "Album 5", 5, "Music", 0, 2)
                .song(33, "Elsewhere", "Band", 9, "Album 6", 6, "Music", 0, 1);
        app.model.Album album = new app.model.Album(5, "Band", "Album 5", "", 2000, 2, "");
        AlbumSubActivity screen = start(AlbumSubActivity.class, intent(AlbumSubActivity.class).putExtra("album", json(album)));
        waitUntil("album tracks listed", () -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        assertEquals("2 " + screen.getString(R.string.songs), ((android.widget.TextView) screen.findViewById(R.id.playlist_count)).getText().toString());
        RecyclerView list = laidOut(screen.findViewById(R.id.album_sub_folder_list));
        // The test expects row 1 to be song 32, "Second".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("player opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(32L, openedTrack(screen).mediaStoreId);
    }

    @Test
    public void artistScreenListsItsTracksByAlbumAndTrackWithTheCount() {
        // Songs go in as 41, 42, 43, but the expected order is 43, 42, 41: "A side" before "B
        // side", and "First" before "Second" within A side.
        FakeMediaStore.install()
                .song(41, "Later", "Band", 9, "B side", 6, "Music", 0, 1)
                .song(42, "Second", "Band", 9, "A side", 5, "Music", 0, 2)
                .song(43, "First", "Band", 9, "A side", 5, "Music", 0, 1);
        app.model.Artist artist = new app.model.Artist(9, "Band", 2, 3, 0);
        ArtistSubListActivity screen = start(ArtistSubListActivity.class, intent(ArtistSubListActivity.class).putExtra("artist", json(artist)));
        waitUntil("artist tracks listed", () -> screen.adapter != null && screen.adapter.getItemCount() == 3);
        assertEquals(Arrays.asList(43L, 42L, 41L), Arrays.asList(screen.tracks.get(0).mediaStoreId, screen.tracks.get(1).mediaStoreId, screen.tracks.get(2).mediaStoreId));
        String count = ((android.widget.TextView) screen.findViewById(R.id.track_count)).getText().toString();
        assertTrue(count, count.startsWith("3 " + screen.getString(R.string.tracks) + " \u2022 "));
        RecyclerView list = laidOut(screen.findViewById(R.id.artist_sub_list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("player opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(43L, openedTrack(screen).mediaStoreId);
    }

    @Test
    public void removingATrackFromThePlaylistDropsItsRowAndItsEntry() {
        Playlist p = new Playlist();
        p.title = "Mix";
        int id = (int) (long) offMain(() -> db().playlistDao().insert(p));
        p.id = id;
        Track a = new Track(0, 11, "A", "X", "/m/A.mp3", 100, "Al", "", id, 1, "Music", "NA", 1, 100_000);
        Track b = new Track(0, 12, "B", "X", "/m/B.mp3", 100, "Al", "", id, 2, "Music", "NA", 2, 100_000);
        offMain(() -> { db().trackDao().insertAll(new ArrayList<>(Arrays.asList(a, b))); return null; });
        PlaylistSongActivity screen = start(PlaylistSongActivity.class, intent(PlaylistSongActivity.class).putExtra("playlist", json(p)));
        waitUntil("tracks listed", () -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        android.widget.TextView count = screen.findViewById(R.id.playlist_tracks);
        assertEquals("2", count.getText().toString());
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        // The row's option control opens a confirm dialog; after OK the row and the shown count
        // drop at once, while the database entry is removed later and awaited below.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.songs_option).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("1", count.getText().toString());
        waitUntil("entry removed", () -> offMain(() -> db().trackDao().count(id)) == 1);
    }

    @Test
    public void aCoverCroppedInImageEditBecomesThePlaylistCover() throws Exception {
        Playlist p = new Playlist();
        p.title = "Mix";
        p.id = (int) (long) offMain(() -> db().playlistDao().insert(p));
        PlaylistSongActivity screen = start(PlaylistSongActivity.class, intent(PlaylistSongActivity.class).putExtra("playlist", json(p)));
        screen.findViewById(R.id.change_cover).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        File cover = File.createTempFile("cover", ".jpg");
        // Feeds the screen the OK result ImageEditActivity would return, with a real file path;
        // the screen answers with a confirm dialog showing the image.
        shadowOf(screen).receiveResult(edit, android.app.Activity.RESULT_OK, new Intent().putExtra("image_path", cover.getPath()));
        waitUntil("cover dialog shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.image) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming stores the path as the playlist's imagePath, found again here by the title
        // "Mix".
        waitUntil("cover saved", () -> cover.getPath().equals(offMain(() -> db().playlistDao().findByName("Mix")).imagePath));
    }

    @Test
    public void imageEditOpensThePickerOnceAndNotAgainWhenRecreated() {
        org.robolectric.android.controller.ActivityController<ImageEditActivity> edit =
                org.robolectric.Robolectric.buildActivity(ImageEditActivity.class, intent(ImageEditActivity.class)).setup();
        // The first setup launches the system image picker.
        assertEquals(Intent.ACTION_PICK, shadowOf(edit.get()).getNextStartedActivity().getAction());
        // After recreation no activity is started again, so the picker opens only once per edit
        // session.
        edit.recreate();
        idle();
        assertEquals(null, shadowOf(edit.get()).getNextStartedActivity());
    }
}
