/*
 * getFileUri returns the same external audio collection Uri whatever path it is given, so every
 * lookup targets one table.
 */
package mediascan

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Gives the MediaStore table that holds a file's row; callers select it by _data, or by _id for a
 * content:// path.
 */
class MediaScanHelper(val context: Context) {
    fun getFileUri(path: String): Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
}
