/*
 * Per-row cursor callback that builds a Track from the current row and appends it to a list the
 * caller owns. The same reader is reused across rows, so out gains one Track per call. Every track
 * it makes carries the same coverUri.
 */
package app.data.media

import android.database.Cursor
import android.provider.MediaStore
import app.database.CursorColumns
import app.model.Track
import app.music.support.MediaUtils

/**
 * Maps one MediaStore audio row to a Track, as MediaStoreQuery.songsByAlbum does, and appends it
 * to out. Every track gets coverUri; the title follows showFilename (see Track.getDisplayName).
 */
class TrackCursorReader(
    val coverUri: String,
    val showFilename: Int,
    val out: ArrayList<Track>
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val id = CursorColumns.getLongValue(cursor, MediaStore.Audio.Media._ID)
        val title = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.TITLE)
        // Integer division, so 215999 becomes 215; the value is kept in whole seconds.
        val duration = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.DURATION) / 1000
        // Only the last three digits are kept; for example, 2005 becomes 5.
        val trackNumber = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.TRACK) % 1000
        val data = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.DATA)
        val artist = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.ARTIST) ?: "<unknown>"
        val album = CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.ALBUM)
        val fileSize = CursorColumns.getIntValue(cursor, MediaStore.Audio.Media.SIZE)
        val dateModified = CursorColumns.getLongValue(cursor, MediaStore.Audio.Media.DATE_ADDED)
        // Before Q the volume is an empty string; on Q and above a null bucket name becomes
        // "<unknown>".
        val volume = if (MediaUtils.isAtLeastQ()) {
            CursorColumns.getStringValue(cursor, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME) ?: "<unknown>"
        } else {
            ""
        }
        // The leading 0L and the fixed 0 and "NA" arguments are the same for every track read
        // here.
        val item = Track(0L, id, title, artist, data, duration, album, coverUri, 0, trackNumber, volume, "NA", dateModified, fileSize)
        // Runs after construction and overwrites the TITLE just read, so showFilename decides
        // which text stays.
        item.title = item.getDisplayName(showFilename)
        out.add(item)
    }
}
