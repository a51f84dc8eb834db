/*
 * Checks that the artist query drops artists that have no albums, and that it counts albums and
 * tracks for each artist it keeps. The data comes from a content provider registered under the
 * MediaStore authority, which answers each query by its URI path.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.data.media.MediaStoreQuery;
import app.model.Artist;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreQueryTest {
    /** Artist 1 has one album and three tracks; artist 2 has a track but no album. */
    public static class FakeMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * Each path gets its own rows in the requested projection. The artists path lists two
         * rows. The albums path answers one row only when the first selection argument is "1". The
         * media path returns three rows for "1" and one otherwise. Any other path yields an empty
         * cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            String path = uri.getPath();
            if (path.endsWith("/artists")) {
                c.addRow(new Object[]{1L, "Artist One"});
                c.addRow(new Object[]{2L, "Artist Two"});
            } else if (path.endsWith("/albums") && "1".equals(args[0])) {
                c.addRow(new Object[]{7L});
            } else if (path.endsWith("/media")) {
                int n = "1".equals(args[0]) ? 3 : 1;
                for (int i = 0; i < n; i++) c.addRow(new Object[]{100L + i});
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void artistsWithoutAlbumsAreDroppedAndTracksAreCounted() {
        // Registering under MediaStore.AUTHORITY routes the app's MediaStore queries to this
        // provider for the test.
        Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY);
        ArrayList<Artist> artists = MediaStoreQuery.Queries.artists(RuntimeEnvironment.getApplication());
        // Artist Two has no album row, so only Artist One survives, with 1 album and 3 tracks.
        assertEquals(1, artists.size());
        assertEquals("Artist One", artists.get(0).title);
        assertEquals(1, artists.get(0).albumCnt);
        assertEquals(3, artists.get(0).trackCnt);
    }
}
