/*
 * Serves MediaStore queries from a static in-memory SQLite database. install creates the tables,
 * starts each call with a new empty database and registers the provider. The song and genre
 * builders fill the tables. query maps each URI onto a table and records the cursor it returns.
 * install must run before song, genre or any app query, since all of them use the static db it
 * creates.
 */
package app.library;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The device's MediaStore for the library tests: the "media" provider backed by an in-memory
 * SQLite database with the audio, albums, artists and genres tables the app queries.
 */
public final class FakeMediaStore extends ContentProvider {
    /**
     * Static, so the builders, the provider instance Robolectric creates and tests that read it
     * directly all share one database.
     */
    static SQLiteDatabase db;
    /** Every cursor handed to the app, so a test can see that the app closes them. */
    static final List<Cursor> handedOut = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Registers the provider and returns a store to fill. */
    public static FakeMediaStore install() {
        db = SQLiteDatabase.create(null);
        // Cursors from an earlier install are forgotten, so the close check covers only the
        // current test.
        handedOut.clear();
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                + " _data TEXT, duration INTEGER, track INTEGER, _size INTEGER, date_added INTEGER, bucket_display_name TEXT, genre_id INTEGER)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT, artist_id INTEGER, minyear INTEGER)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** One song, the first of its album: its artist and album rows are added the first time they are named. */
    public FakeMediaStore song(long id, String title, String artist, long artistId, String album, long albumId, String folder, long genreId) {
        return song(id, title, artist, artistId, album, albumId, folder, genreId, 1);
    }

    /** One song with its number on the album. */
    public FakeMediaStore song(long id, String title, String artist, long artistId, String album, long albumId, String folder, long genreId, int track) {
        // INSERT OR IGNORE keeps the first row for a repeated artist or album id, so later songs
        // never rename it.
        db.execSQL("INSERT OR IGNORE INTO artists VALUES (?, ?)", new Object[]{artistId, artist});
        db.execSQL("INSERT OR IGNORE INTO albums VALUES (?, ?, ?, ?, 2020)", new Object[]{albumId, album, artist, artistId});
        // Duration 180000, size 1000 and year 2020 are fixed, and date_added is the song id, so
        // higher ids look newer. The path is /sdcard/<folder>/<title>.mp3, and the folder name
        // doubles as the bucket name.
        db.execSQL("INSERT INTO audio VALUES (?, ?, ?, ?, ?, ?, ?, 180000, ?, 1000, ?, ?, ?)",
                new Object[]{id, title, artist, artistId, album, albumId, "/sdcard/" + folder + "/" + title + ".mp3", track, id, folder, genreId});
        return this;
    }

    public FakeMediaStore genre(long id, String name) {
        db.execSQL("INSERT INTO genres VALUES (?, ?)", new Object[]{id, name});
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> p = uri.getPathSegments();
        // In paths like external/audio/media the third segment names the collection; "media" maps
        // to the audio table, and every other collection is a table of the same name.
        String table = p.get(2).equals("media") ? "audio" : p.get(2);
        // A genre members path has more segments, with the genre id fourth. It is answered from
        // audio filtered by genre_id, and this filter replaces any selection the app gave.
        if (table.equals("genres") && p.size() > 4) {
            table = "audio";
            selection = "genre_id = " + Long.parseLong(p.get(3));
        }
        Cursor cursor = db.query(table, projection, selection, args, null, null, sortOrder);
        handedOut.add(cursor);
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
