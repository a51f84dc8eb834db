/*
 * Wraps ContentResolver queries in a per-row callback loop, so callers never move or close the
 * cursor themselves.
 */
package app.extensions

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Queries the content resolver and calls callback once per row, in cursor order; the cursor is
 * closed afterwards. A failed query gives no rows, unless showErrors is set, then it is thrown.
 */
fun Context.forEach(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    showErrors: Boolean = false,
    callback: (Cursor) -> Unit
) {
    try {
        // A null cursor from query skips the loop entirely; use closes the cursor even if callback
        // throws.
        contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        if (showErrors) {
            throw e
        }
    }
}
