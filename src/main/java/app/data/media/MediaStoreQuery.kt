/*
 * Reads audio rows from the platform media store and turns them into Track, Album and Artist
 * objects. Each public query runs through queryEach, which opens a cursor and hands each row to a
 * lambda. The lambda reads columns by name through CursorColumns and appends to a list that the
 * method returns. Album and artist lookups run extra count queries per row, so their cost grows
 * with the number of albums or artists. Columns and filters that differ by platform version are
 * chosen by MediaUtils.isAtLeastQ.
 */
package app.data.media

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import app.database.CursorColumns
import app.extensions.forEach
import app.model.Album
import app.model.Artist
import app.model.Track
import app.music.support.MediaUtils
import app.music.support.PrefsStore

class MediaStoreQuery {
    companion object Queries {
        /**
         * Calls the lambda once per row, starting from the first row; a null cursor or an empty
         * result calls it zero times. The cursor is closed by use even if the lambda throws. Any
         * exception from the query or the lambda is caught here, so callers get the rows collected
         * before the failure instead of an error.
         */
        private fun queryEach(
            context: Context,
            uri: Uri,
            projection: Array<String>,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?,
            ignoreError: Boolean,
            action: (Cursor) -> Unit
        ) {
            try {
                context.contentResolver.query(uri, projection, selection, selectionArgs, null).use { cursor ->
                    if (cursor?.moveToFirst() == true) {
                        do {
                            action(cursor)
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Exception) {
                // failed queries yield no rows
            }
        }

        /**
         * Returns the tracks whose album_id equals albumId, in whatever order the provider gives,
         * since no sort order is passed to the query.
         */
        fun songsByAlbum(context: Context, albumId: Long): ArrayList<Track> {
            val songs = arrayListOf<Track>()
            // Every track in one album shares the same art URI, so it is built once from albumId
            // rather than per row; album 42, for example, gives albumArtUri with /42 appended.
            val coverUri =
                ContentUris.withAppendedId(
                    MediaUtils.albumArtUri,
                    albumId
                ).toString()
            // Read once before the query and applied to every track's title at the end of the row
            // lambda.
            val showFilename = PrefsStore(context).showFilename
            queryEach(
                context,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayListOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.TRACK,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_ADDED,
                ).apply {
                    // The bucket display name column is only requested on Q and later. The row
                    // lambda checks the same condition before reading it, so the two checks must
                    // stay in step.
                    if (MediaUtils.isAtLeastQ()) {
                        add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                    }
                }.toTypedArray(),
                "album_id = ?",
                arrayOf(albumId.toString()),
                null,
                ignoreError = true,
            ) { cursor ->
                val id = CursorColumns.getLongValue(cursor, MediaStore.Audio.Media._ID)
                val title = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.TITLE)
                // The provider stores duration in milliseconds, and integer division gives whole
                // seconds; 215432, for example, becomes 215.
                val duration = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.DURATION) / 1000
                // The media store packs the disc number into the thousands of the track value, so
                // modulo 1000 keeps the track on its disc; 2005 (disc 2, track 5), for example,
                // becomes 5.
                val trackNumber = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.TRACK) % 1000
                val data = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.DATA)
                // A null artist is replaced by the fixed placeholder, while title and album are
                // passed on exactly as read.
                val artist = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.ARTIST) ?: "<unknown>"
                val album = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.ALBUM)

                val fileSize = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.SIZE)
                // Holds the date-added column, despite the variable's name.
                val dateModified = CursorColumns.getLongValue(cursor, MediaStore.Audio.Media.DATE_ADDED)
                // Before Q no bucket column was requested, so an empty string is used instead of
                // the placeholder.
                val volume = if (MediaUtils.isAtLeastQ()) {
                    CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME) ?: "<unknown>"
                } else {
                    ""
                }
                val mimeType = "NA"

                val item = Track(
                    0L,
                    id,
                    title,
                    artist,
                    data,
                    duration,
                    album,
                    coverUri,
                    0,
                    trackNumber,
                    volume,
                    mimeType,
                    dateModified,
                    fileSize
                )
                // The title given to the constructor is overwritten with getDisplayName for the
                // showFilename setting.
                item.title = item.getDisplayName(showFilename)
                songs += item
            }
            return songs
        }

        /**
         * Returns the albums credited to the given artist. On Q and later the filter matches the
         * artist's numeric id; before Q it matches the artist's title as the album artist name.
         */
        fun albumsByArtist(context: Context, artist: Artist): ArrayList<Album> {
            val albums = arrayListOf<Album>()
            queryEach(
                context,
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(
                    BaseColumns._ID,
                    MediaStore.Audio.Albums.ARTIST,
                    MediaStore.Audio.Albums.FIRST_YEAR,
                    MediaStore.Audio.Albums.ALBUM,
                ),
                if (MediaUtils.isAtLeastQ()) "artist_id = ?" else "artist = ?",
                if (MediaUtils.isAtLeastQ()) {
                    arrayOf(artist.id.toString())
                } else {
                    arrayOf(artist.title)
                },
                null,
                ignoreError = true,
            ) { cursor ->
                val id = CursorColumns.getLongValue(cursor, BaseColumns._ID)
                // This val shadows the artist parameter inside the lambda, so from here on artist
                // is the name string, not the Artist object.
                val artist = CursorColumns.getStringValue(cursor, MediaStore.Audio.Albums.ARTIST) ?: "<unknown>"
                val album = CursorColumns.getStringValue(cursor, MediaStore.Audio.Albums.ALBUM)
                // The art URI comes from this album's own id; album 7, for example, gives
                // albumArtUri with /7 appended.
                val artUri =
                    ContentUris.withAppendedId(
                        MediaUtils.albumArtUri,
                        id
                    ).toString()
                val year = CursorColumns.getIntValue(cursor, MediaStore.Audio.Albums.FIRST_YEAR)
                // A second query per album counts its tracks by album_id, using only the cursor's
                // row count. A null cursor or any exception yields 0 instead of skipping the
                // album.
                val songCount = try {
                    context.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Audio.Media._ID),
                        "album_id = ?",
                        arrayOf(id.toString()),
                        null
                    )?.use { it.count } ?: 0
                } catch (e: Exception) {
                    0
                }
                val item = Album(
                    id,
                    artist,
                    album,
                    artUri,
                    year,
                    songCount,
                    ""
                )
                albums += item
            }
            return albums
        }

        /**
         * Lists the artists that have at least one album, with an album count attached. Each
         * artist is also handed to ArtistTrackCountCallback through context.forEach, so every
         * artist costs two queries beyond the main one.
         */
        fun artists(context: Context): ArrayList<Artist> {
            val artists = arrayListOf<Artist>()
            queryEach(
                context,
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                arrayOf(
                    BaseColumns._ID,
                    MediaStore.Audio.Artists.ARTIST,
                ),
                null,
                null,
                null,
                ignoreError = true,
            ) { cursor ->
                val id = CursorColumns.getLongValue(cursor, BaseColumns._ID)
                val name = CursorColumns.getStringValue(cursor, MediaStore.Audio.Artists.ARTIST) ?: "<unknown>"
                // Counts start at zero and are filled in below. albumCnt must be set before the
                // check at the end of the lambda, which decides whether the artist is kept.
                val artist = Artist(
                    id,
                    name,
                    0,
                    0,
                    0L
                )

                run {
                    val albumCount = try {
                        // Uses the same version-dependent filter as albumsByArtist: by artist id
                        // on Q and later, by name before Q. Only the row count is used, and a
                        // failure counts as 0 albums.
                        context.contentResolver.query(
                            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                            arrayOf(MediaStore.Audio.Albums._ID),
                            if (MediaUtils.isAtLeastQ()) "artist_id = ?" else "artist = ?",
                            if (MediaUtils.isAtLeastQ()) {
                                arrayOf(artist.id.toString())
                            } else {
                                arrayOf(artist.title)
                            },
                            null
                        )?.use { it.count } ?: 0
                    } catch (e: Exception) {
                        0
                    }
                    artist.albumCnt = albumCount
                }

                // Walks this artist's tracks by artist_id on every platform version, passing the
                // Artist object and the context to ArtistTrackCountCallback.
                context.forEach(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Audio.Media._ID
                    ),
                    "artist_id = ?",
                    arrayOf(artist.id.toString()),
                    null,
                    false, ArtistTrackCountCallback(artist, context)
                )
                // Artists with no counted albums are left out of the result, including those whose
                // count query failed.
                if (artist.albumCnt > 0) {
                    artists += artist
                }
            }
            return artists
        }

        /**
         * Builds a Track for every row the given content URI returns, with no filter applied; a
         * null uri gives an empty list.
         */
        fun songsFromUri(context: Context, uri: Uri?): ArrayList<Track> {
            val songs = arrayListOf<Track>()
            // The display-name setting is read straight from the Prefs shared preferences,
            // defaulting to 2 when the key is absent. It is read even when uri is null.
            val showFilename = context.getSharedPreferences(
                "Prefs",
                Context.MODE_PRIVATE
            ).getInt("show_filename", 2)
            if (uri == null) {
                return ArrayList()
            }
            queryEach(
                context,
                uri,
                arrayListOf(
                    BaseColumns._ID,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.TRACK,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_ADDED,
                ).apply {
                    if (MediaUtils.isAtLeastQ()) {
                        add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                    }
                }.toTypedArray(),
                null,
                null,
                null,
                ignoreError = true
            ) { cursor ->
                val id = CursorColumns.getLongValue(cursor, BaseColumns._ID)
                // Rows here may come from different albums, so the album id is read per row to
                // build each track's art URI.
                val albumId = CursorColumns.getLongValue(cursor, MediaStore.Audio.Media.ALBUM_ID)
                val title = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.TITLE)
                // Same conversions as in songsByAlbum: milliseconds become seconds, and the disc
                // thousands are stripped from the track number.
                val duration = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.DURATION) / 1000
                val trackNumber = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.TRACK) % 1000
                val data = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.DATA)
                val artist = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.ARTIST) ?: "<unknown>"
                val album = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.ALBUM)
                // Matches the version check that added the bucket column to the projection; older
                // versions get an empty string.
                val volume = if (MediaUtils.isAtLeastQ()) {
                    CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME) ?: "<unknown>"
                } else {
                    ""
                }
                val fileSize = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.SIZE)
                val dateModified = CursorColumns.getLongValue(cursor, MediaStore.Audio.Media.DATE_ADDED)
                val mimeType = "NA"
                val artUri =
                    ContentUris.withAppendedId(
                        MediaUtils.albumArtUri,
                        albumId
                    ).toString()

                val item = Track(
                    0L,
                    id,
                    title,
                    artist,
                    data,
                    duration,
                    album,
                    artUri,
                    0,
                    trackNumber,
                    volume,
                    mimeType,
                    dateModified,
                    fileSize
                )
                // The title given to the constructor is overwritten with the display name for the
                // showFilename setting.
                item.title = item.getDisplayName(showFilename)
                songs += item
            }
            return songs
        }
    }

}
