/*
 * Runs MainActivity against FakeMediaStore and a Room database to check each library tab. Songs,
 * albums, artists, genres, playlists, folders and favourites must list what the store holds, react
 * to taps, sorting, themes and rescans, and survive the screen being destroyed mid-load. settle
 * lets background loaders finish by sleeping and draining the main looper in turns. tab switches
 * the pager and returns that fragment. holdQuery and leaveWhileHeld pause one chosen query on its
 * thread, destroy the activity, release the query, and fail if any thread then throws.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SettingsActivity;
import com.sr.musicplayer.db.SRDatabase;
import com.sr.musicplayer.srviews.CustomViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.BackgroundWork;
import app.adapter.TabPagerAdapter;
import app.model.FavTrack;
import app.model.Folder;
import app.model.Playlist;
import app.model.ThemeChangedEvent;
import app.model.Track;

/** The main screen and its library tabs, fed by a fake MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabsTest extends BackgroundWork {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FakeMediaStore store;
    /**
     * Saved when the test object is built, so tearDown can restore it after holdQuery replaces it.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() {
        // Cleared so the app opens a database for this test's application rather than reusing one
        // left by another test.
        SRDatabase.database = null;
        // Three songs: Bravo by Zed in folder Music, and Alpha and Charlie by Amy in folder
        // Download. That gives two albums and two artists. Genre 7 covers Bravo and Alpha, while
        // Charlie's genre 0 has no row, so the genres tab shows only Rock.
        store = FakeMediaStore.install()
                .song(1, "Bravo", "Zed", 10, "Zed Album", 100, "Music", 7)
                .song(2, "Alpha", "Amy", 20, "Amy Album", 200, "Download", 7)
                .song(3, "Charlie", "Amy", 20, "Amy Album", 200, "Download", 0)
                .genre(7, "Rock");
    }

    @After
    public void tearDown() {
        // Tests that already destroyed the screen set controller to null, so it is not torn down
        // twice.
        if (controller != null) controller.pause().stop().destroy();
        // Not closed: a screen's background task may still be opening it, and Room's close waits
        // on that open while the open waits on the close. Each test has its own database file.
        SRDatabase.database = null;
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
    }

    /** Lets the background loaders finish and runs what they posted to the UI thread. */
    static void settle() {
        // Twenty rounds of 50 ms give background work about one second in all, and idling after
        // each sleep runs whatever it has posted so far.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends Fragment> T tab(int index) {
        CustomViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(index, false);
        settle();
        // The fragment is taken from the adapter's own list, and the cast is unchecked, so a wrong
        // type parameter fails only where the caller uses the result.
        @SuppressWarnings("unchecked") T f = (T) ((TabPagerAdapter) pager.getAdapter()).fragments.get(index);
        return f;
    }

    private static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = f.requireView().findViewById(id);
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView create its item views, so
        // getChildAt can reach rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    /**
     * reached opens once the held query starts waiting; open is counted down by the test to let
     * that query go on.
     */
    private final CountDownLatch reached = new CountDownLatch(1), open = new CountDownLatch(1);
    private volatile Thread held;

    /**
     * The app's database, whose first query starting with sql waits on the app's thread (kept in
     * held) until the test opens the gate; what background threads throw is kept in uncaught.
     */
    private void holdQuery(String sql) {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        // With Runnable::run as the executor, Room calls the callback on the thread running the
        // query, so blocking inside it holds that thread. The test relies on the app using this
        // instance from SRDatabase.database.
        SRDatabase.database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SRDatabase.class, "sr_songs.db")
                .setQueryCallback((query, args) -> {
                    // Only the first matching query is held, since held stays set afterwards. The
                    // wait gives up after ten seconds, so the query goes on even if the gate never
                    // opens.
                    if (held == null && query.startsWith(sql)) {
                        held = Thread.currentThread();
                        reached.countDown();
                        try {
                            open.await(10, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, Runnable::run).build();
    }

    /** The user leaves the app while the held query waits; then it goes on and must end cleanly. */
    private void leaveWhileHeld() throws InterruptedException {
        assertTrue(reached.await(10, TimeUnit.SECONDS));
        // The screen is destroyed while the query is blocked, so the query's result arrives after
        // the destroy.
        controller.pause().stop().destroy();
        controller = null;
        open.countDown();
        // Joining the held thread makes its remaining work and any throw finish before uncaught is
        // checked.
        held.join(10000);
        assertEquals(List.of(), uncaught);
    }

    private static List<String> titles(List<Track> tracks) {
        List<String> out = new ArrayList<>();
        for (Track t : tracks) out.add(t.title);
        return out;
    }

    @Test
    public void songsTabListsTheScanAndTapPlaysWithTheQueueSaved() {
        start();
        SongsFragment songs = tab(0);
        assertEquals(3, songs.adapter.trackList.size());
        RecyclerView rv = list(songs, R.id.tracks_list);
        // A tap on the first of the three rows must start the player screen with the restart flag
        // and that track's title, and it must store all three songs as the queue.
        rv.getChildAt(0).performClick();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrentTrackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("RESTART_PLAYER", false));
        assertTrue(next.getStringExtra("track").contains(songs.adapter.trackList.get(0).title));
        assertEquals(3, (int) offMain(() -> SRDatabase.Companion.getInstance(main).queueDao().getAll().size()));
    }

    @Test
    public void theSortSheetReordersTheSongs() {
        start();
        SongsFragment songs = tab(0);
        List<String> before = titles(songs.adapter.trackList);
        songs.requireView().findViewById(R.id.sorting_layout).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing the second radio button and confirming must reverse the list and save sort
        // order 1; Charlie coming first shows that the starting order was ascending.
        sheet.findViewById(R.id.radio_button_b).performClick();
        sheet.findViewById(R.id.ok).performClick();
        settle();
        java.util.Collections.reverse(before);
        assertTrue(before.get(0).startsWith("Charlie"));
        assertEquals(before, titles(songs.adapter.trackList));
        assertEquals(1, songs.getSaveValues().getTrackSortingOrder());
    }

    @Test
    public void albumsArtistsAndGenresTabsListTheMediaStore() {
        start();
        AlbumsFragment albums = tab(1);
        assertEquals(2, albums.adapter.albums.size());
        ArtistsFragment artists = tab(2);
        assertEquals(2, artists.adapter.artists.size());
        GenresFragment genres = tab(3);
        assertEquals(1, genres.adapter.getItemCount());
        // Every cursor the fake handed out, from any tab, must have been closed by the app.
        for (android.database.Cursor c : FakeMediaStore.handedOut) assertTrue(c.isClosed());
    }

    @Test
    public void leavingWhileAlbumsLoadCrashesNothing() throws Exception {
        holdQuery("SELECT * FROM albums");
        start();
        leaveWhileHeld();
    }

    @Test
    public void leavingWhilePlaylistsCountTheirTracksCrashesNothing() throws Exception {
        holdQuery("SELECT COUNT(*) FROM tracks WHERE playlist_id");
        Playlist p = new Playlist();
        p.title = "Road trip";
        // The playlist must exist before start, so the playlists tab has a playlist whose tracks
        // it counts, which reaches the held COUNT query.
        offMain(() -> SRDatabase.database.playlistDao().insert(p));
        start();
        tab(4);
        leaveWhileHeld();
    }

    @Test
    public void leavingAfterArtistsAndGenresArePostedCrashesNothing() throws Exception {
        start();
        ((CustomViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Half a second lets the artists and genres loaders post results without the main looper
        // running them; idling after destroy then delivers those results to the destroyed screen,
        // which must not throw.
        Thread.sleep(500);
        controller.pause().stop().destroy();
        controller = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingAndComingBackKeepsSongsAndAlbumsListed() {
        start();
        tab(1);
        // Going out to the favourites tab and back must still leave three songs and an albums
        // adapter with two items.
        tab(6);
        SongsFragment songs = tab(0);
        assertEquals(3, songs.tracks.size());
        AlbumsFragment albums = tab(1);
        RecyclerView rv = albums.requireView().findViewById(R.id.albums_list);
        assertNotNull(rv.getAdapter());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void aSongSwappedOnTheDeviceJoinsTheListOnTheUiThread() throws Exception {
        start();
        tab(6);
        // Song 1 is removed and song 4 added directly in the store; the test expects the return to
        // the songs tab to start a rescan.
        FakeMediaStore.db.execSQL("DELETE FROM audio WHERE _id = 1");
        store.song(4, "Delta", "Amy", 20, "Amy Album", 200, "Download", 0);
        CustomViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        SongsFragment songs = (SongsFragment) ((TabPagerAdapter) pager.getAdapter()).fragments.get(0);
        // The rescan stores the new song; the shown list may change only when the UI thread runs.
        for (int i = 0; i < 100 && offMain(() -> SRDatabase.database.trackDao().findById(4)) == null; i++) Thread.sleep(50);
        Thread.sleep(200);
        assertFalse(titles(songs.tracks).contains("Delta"));
        settle();
        // Only after the main looper runs does the adapter show the new song.
        assertTrue(titles(songs.adapter.trackList).contains("Delta"));
    }

    @Test
    public void playlistsShowTheEmptyStateThenACreatedPlaylist() {
        start();
        PlaylistsFragment playlists = tab(4);
        TextView message = playlists.requireView().findViewById(R.id.message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(main.getString(R.string.empty_playlist), message.getText().toString());
        Playlist p = new Playlist();
        p.title = "Road trip";
        // The playlist is written directly, and posting CoverUpdatedEvent is how the test gets the
        // tab to reload.
        offMain(() -> SRDatabase.Companion.getInstance(main).playlistDao().insert(p));
        EventBus.getDefault().post(new app.model.CoverUpdatedEvent());
        settle();
        assertEquals(1, playlists.adapter.playlists.size());
        assertEquals(View.GONE, message.getVisibility());
        // The count label is the playlists string followed by the count in parentheses.
        assertEquals(main.getString(R.string.playlists) + " (1)",
                ((TextView) playlists.requireView().findViewById(R.id.playlist_count)).getText().toString());
    }

    @Test
    public void foldersTabShowsHeadersThenFoldersAndHidesOne() {
        start();
        FoldersFragment folders = tab(5);
        List<Folder> rows = folders.adapter.folders;
        // Five rows: header types 2, 3 and 4, then one folder each for the store's Music and
        // Download.
        assertEquals(5, rows.size());
        assertEquals(2, rows.get(0).type);
        assertEquals(3, rows.get(1).type);
        assertEquals(4, rows.get(2).type);
        // pos is 3 when the fourth row is a folder, type 1; otherwise pos is -1, rows.get throws
        // and the test fails.
        int pos = rows.get(3).type == 1 ? 3 : -1;
        folders.showFolderOptions(rows.get(pos), pos, new View(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.hide_folder).performClick();
        settle();
        assertTrue(rows.get(pos).isHide);
        // The hidden folder must be the first title stored by the folder-option DAO.
        assertEquals(rows.get(pos).title, offMain(() -> SRDatabase.Companion.getInstance(main).folderOptionDao().getAll().get(0).title));
    }

    @Test
    public void favouritesListNewestFirstAndShowTheEmptyState() {
        start();
        SRDatabase db = SRDatabase.Companion.getInstance(main);
        FavoritesFragment fav = tab(6);
        assertEquals(View.VISIBLE, ((TextView) fav.requireView().findViewById(R.id.message)).getVisibility());
        // Favourite 2 is added before 1; after pause and resume reload the tab, 1 must come first,
        // so the latest addition leads.
        offMain(() -> {
            db.favTrackDao().insert(new FavTrack(0, 2));
            db.favTrackDao().insert(new FavTrack(0, 1));
            return null;
        });
        controller.pause().resume();
        settle();
        assertEquals(List.of(1L, 2L), List.of(fav.adapter.trackList.get(0).mediaStoreId, fav.adapter.trackList.get(1).mediaStoreId));
    }

    @Test
    public void songsViewToggleNamesTheLayoutShown() {
        start();
        SongsFragment songs = tab(0);
        TextView label = songs.requireView().findViewById(R.id.list_view_text);
        assertEquals(main.getString(R.string.list_view), label.getText().toString());
        // The toggle changes the label from list view to grid view and gives the list a
        // GridLayoutManager.
        songs.requireView().findViewById(R.id.list_view_layout).performClick();
        assertEquals(main.getString(R.string.grid_view), label.getText().toString());
        assertTrue(list(songs, R.id.tracks_list).getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
    }

    @Test
    public void aThemeChangeRecoloursTheSongsTab() {
        start();
        SongsFragment songs = tab(0);
        // commit writes the preference before the event is posted, and night mode must then tint
        // the sorting icon white.
        songs.getSaveValues().prefs.edit().putBoolean("night_mode", true).commit();
        EventBus.getDefault().post(new ThemeChangedEvent());
        ImageView icon = songs.requireView().findViewById(R.id.sorting_icon);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
    }

    @Test
    public void settingsButtonOpensSettingsAndBackAsksBeforeExiting() {
        start();
        main.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back opens an exit sheet instead of finishing. Stay closes the sheet and keeps the
        // activity, and a second back followed by exit finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.stay).performClick();
        settle();
        assertTrue(!sheet.isShowing() && !main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }
}
