package com.sr.musicplayer.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A MediaStore stand-in for tests: audio rows answered to "album_id = ?" / "_data = ?" queries. */
public class FakeMediaStore extends ContentProvider {
    static final List<Map<String, Object>> rows = new ArrayList<>();
    static final List<Map<String, Object>> albums = new ArrayList<>();

    static void install() {
        rows.clear();
        albums.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    static void addSong(long id, long albumId, String title, int track, String path) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Audio.Media._ID, id);
        row.put("album_id", albumId);
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, "Band");
        row.put(MediaStore.Audio.Media.ALBUM, "Album " + albumId);
        row.put(MediaStore.Audio.Media.DURATION, 180_000);
        row.put(MediaStore.Audio.Media.TRACK, track);
        row.put(MediaStore.Audio.Media.DATA, path);
        row.put(MediaStore.Audio.Media.SIZE, 3_000_000);
        row.put(MediaStore.Audio.Media.DATE_ADDED, 1000L + id);
        row.put(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME, "Music");
        rows.add(row);
    }

    static void addAlbum(long id, long artistId, String title) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Audio.Albums._ID, id);
        row.put("artist_id", artistId);
        row.put(MediaStore.Audio.Albums.ARTIST, "Band");
        row.put(MediaStore.Audio.Albums.ALBUM, title);
        row.put(MediaStore.Audio.Albums.FIRST_YEAR, 2000);
        albums.add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : uri.getPath().contains("albums") ? albums : rows) {
            if (selection != null && args != null && args.length > 0) {
                String column = selection.split("\\s*=")[0].trim();
                if (!String.valueOf(row.get(column)).equals(args[0])) continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
