/*
 * Exercises the app's Room DAOs through the shared SRDatabase instance. Tracks read from a
 * MediaStore fake are saved along with the queue. Playlists, queue order, favourites, hidden
 * folders and album renames each go through insert, read, change and delete. Every database call
 * goes through off, which runs it on a fresh thread and rethrows its failure. The shared instance
 * is closed and cleared before and after each test, so no test reuses a database opened for
 * another.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import app.data.media.MediaStoreQuery;
import app.model.Album;
import app.model.FavTrack;
import app.model.Playlist;
import app.model.QueueItem;
import app.model.TitleHolder;
import app.model.Track;
import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;

import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Room tables as the app reaches them, through SRDatabase.Companion.getInstance. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Room refuses the main thread, so each database step runs on its own thread. */
    private static <T> T off(Callable<T> step) throws Exception {
        // The step's value and any exception come back through atomic references, because the
        // lambda cannot assign locals and an exception thrown on the other thread would not
        // otherwise reach the test.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                result.set(step.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        t.start();
        // Waits at most ten seconds; a step still running after that leaves result unset, so the
        // caller gets null. Only Exception is captured, so an Error from the step also leaves the
        // caller with null.
        t.join(10000);
        if (error.get() != null) throw error.get();
        return result.get();
    }

    private SRDatabase db() {
        return SRDatabase.Companion.getInstance(ctx);
    }

    // Another test may leave the shared instance open on an older application.
    @Before
    @After
    public void closeDb() {
        // Closing releases the old instance, and nulling the field leaves nothing for getInstance
        // to reuse, which is what the tests rely on.
        if (SRDatabase.database != null) SRDatabase.database.close();
        SRDatabase.database = null;
    }

    /**
     * Builds a Track whose MediaStore id and title vary and whose path is /music/<title>.mp3; the
     * remaining constructor arguments are fixed.
     */
    private static Track track(long msId, String title) {
        return new Track(0L, msId, title, "Artist", "/music/" + title + ".mp3", 200, "Album",
                "content://media/external/audio/albumart/7", 0, 1, "music", "NA", 1000L, 4096);
    }

    /** MediaStore audio rows of album 7, answering the columns the app asks for. */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row is built column by column from the projection the app asked for, so the
            // fake fits any column set; columns not matched below get the string "x".
            MatrixCursor c = new MatrixCursor(projection);
            // Two rows: id 30 titled "Song C" with number 3, and id 10 with the unknown title and
            // number 1. They always come back in this order, since sort is ignored.
            Object[][] rows = {{30L, "Song C", 3}, {10L, "<unknown>", 1}};
            for (Object[] r : rows) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Audio.Media._ID: row[i] = r[0]; break;
                        case MediaStore.Audio.Media.TITLE: row[i] = r[1]; break;
                        // Gives 1003 for the first row and 1001 for the second.
                        case MediaStore.Audio.Media.TRACK: row[i] = 1000 + (int) r[2]; break;
                        case MediaStore.Audio.Media.DURATION: row[i] = 215900; break;
                        // The file name carries the number, file3.mp3 and file1.mp3, which is what
                        // the unknown-titled row is expected to show.
                        case MediaStore.Audio.Media.DATA: row[i] = "/music/file" + r[2] + ".mp3"; break;
                        case MediaStore.Audio.Media.SIZE: row[i] = 4096; break;
                        case MediaStore.Audio.Media.DATE_ADDED: row[i] = 1000L; break;
                        default: row[i] = "x"; break;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void tracksOfAMediaStoreQueryAreSavedAsTheQueue() throws Exception {
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        ArrayList<Track> tracks = MediaStoreQuery.Queries.songsByAlbum(ctx, 7L);
        // Duration 215900 comes back as 215, a whole-number division by 1000. Rows keep the cursor
        // order, which leaves the unknown title second.
        assertEquals(2, tracks.size());
        assertEquals("file1.mp3", tracks.get(1).title);  // "<unknown>" shows the file name
        assertEquals(215, tracks.get(0).duration);

        // As a click on a list does: clear the queue, then save the tracks and the queue.
        CountDownLatch saved = new CountDownLatch(1);
        // The test waits up to ten seconds on the latch, which the task's callback releases.
        MediaUtils.runOffMainThread(new InitDbAndSaveTask(ctx, tracks, () -> {
            saved.countDown();
            return Unit.INSTANCE;
        }));
        assertTrue(saved.await(10, TimeUnit.SECONDS));

        // Both tracks are stored and the queue keeps the list order, 30 before 10.
        List<Track> stored = off(() -> db().trackDao().getAll());
        assertEquals(2, stored.size());
        assertEquals("Song C", off(() -> db().trackDao().findById(30L)).title);
        List<QueueItem> queue = off(() -> db().queueDao().getAll());
        assertEquals(30L, queue.get(0).trackId);
        assertEquals(10L, queue.get(1).trackId);
    }

    @Test
    public void playlistIsCreatedRenamedFilledAndDeleted() throws Exception {
        Playlist created = new Playlist();
        created.setTitle("Road trip");
        long id = off(() -> db().playlistDao().insert(created));
        Playlist found = off(() -> db().playlistDao().findByName("Road trip"));
        assertEquals(id, found.id);

        found.setTitle("Night drive");
        // After the rename, the old name finds nothing and the only playlist shows the new title.
        off(() -> { db().playlistDao().update(found); return null; });  // the rename call
        assertNull(off(() -> db().playlistDao().findByName("Road trip")));
        assertEquals("Night drive", off(() -> db().playlistDao().getAll()).get(0).title);

        Track member = track(5L, "Song");
        member.playListId = (int) id;
        // Only the first copy carries the playlist id, so the count for that playlist is 1 however
        // the repeated MediaStore id 5 is handled.
        off(() -> { db().trackDao().insertAll(Arrays.asList(member, track(5L, "Song"))); return null; });
        assertEquals(1, (int) off(() -> db().trackDao().count((int) id)));

        off(() -> { db().playlistDao().deleteAll(Arrays.asList(found)); return null; });
        assertTrue(off(() -> db().playlistDao().getAll()).isEmpty());
    }

    @Test
    public void queueKeepsItsOrderAndCurrentTrack() throws Exception {
        // MediaStore ids out of order: the queue must come back in track_order.
        off(() -> {
            // Items 30, 10 and 20 get track orders 0, 1 and 2; saveCurrentTrack then marks 10 as
            // current at position 1234.
            db().queueDao().insertAll(Arrays.asList(new QueueItem(30L, 0, false, 0),
                    new QueueItem(10L, 1, false, 0), new QueueItem(20L, 2, false, 0)));
            db().queueDao().saveCurrentTrack(10L, 1234);
            return null;
        });
        List<QueueItem> queue = off(() -> db().queueDao().getAll());
        assertEquals(Arrays.asList(30L, 10L, 20L), Arrays.asList(queue.get(0).trackId, queue.get(1).trackId, queue.get(2).trackId));
        assertTrue(queue.get(1).isCurrent);
        assertEquals(1234, queue.get(1).lastPosition);

        // After resetCurrent and the removal of 30, two items remain, and the new first item, 10,
        // is no longer current.
        off(() -> { db().queueDao().resetCurrent(); db().queueDao().deleteById(30L); return null; });
        queue = off(() -> db().queueDao().getAll());
        assertEquals(2, queue.size());
        assertFalse(queue.get(0).isCurrent);
    }

    @Test
    public void favouriteIsAddedFoundAndRemoved() throws Exception {
        // The favourite is found and removed by 42, its second constructor argument.
        off(() -> { db().favTrackDao().insert(new FavTrack(0L, 42L)); return null; });
        FavTrack fav = off(() -> db().favTrackDao().findFavorite(42L));
        assertNotNull(fav);
        assertEquals(1, off(() -> db().favTrackDao().getAll()).size());
        off(() -> { db().favTrackDao().deleteById(42L); return null; });
        assertNull(off(() -> db().favTrackDao().findFavorite(42L)));
    }

    @Test
    public void folderIsHiddenAndShownAgain() throws Exception {
        // A TitleHolder row holds a hidden folder by title, and deleteByName removes it again.
        off(() -> { db().folderOptionDao().insert(new TitleHolder("Downloads")); return null; });
        List<TitleHolder> hidden = off(() -> db().folderOptionDao().getAll());
        assertEquals("Downloads", hidden.get(0).title);
        off(() -> { db().folderOptionDao().deleteByName("Downloads"); return null; });
        assertTrue(off(() -> db().folderOptionDao().getAll()).isEmpty());
    }

    @Test
    public void renamedAlbumKeepsItsTitleWhenMediaStoreIsSavedAgain() throws Exception {
        Album album = new Album(7L, "Artist", "Old", "art", 2001, 9, "");
        off(() -> { db().albumDao().insert(album); return null; });
        album.title = "New";
        off(() -> { db().albumDao().update(album); return null; });
        // The next scan saves the MediaStore album again.
        off(() -> { db().albumDao().insert(new Album(7L, "Artist", "Old", "art", 2001, 9, "")); return null; });
        // A second insert with id 7 neither adds a row nor overwrites the renamed title, so the
        // stored title stays "New".
        List<Album> albums = off(() -> db().albumDao().getAll());
        assertEquals(1, albums.size());
        assertEquals("New", albums.get(0).title);
    }
}
