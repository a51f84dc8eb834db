/*
 * Each call adds one to the artist's trackCnt, so a cursor of seven rows leaves it seven higher.
 */
package app.data.media

import android.content.Context
import android.database.Cursor
import app.model.Artist

/** Called once per track row of the artist: counts the artist's tracks. */
class ArtistTrackCountCallback(val artist: Artist, val context: Context) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        artist.trackCnt++
    }
}
