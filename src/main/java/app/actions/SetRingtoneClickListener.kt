/*
 * Sets a track as the default phone ringtone, after closing the options bottom sheet. On Android
 * 6+ without permission to write system settings, it shows a themed dialog whose OK goes to
 * SettingsDialogClickListener, and it returns without changing anything. Otherwise it builds
 * MediaStore values holding the title, MIME type and ringtone flag. On Android 10+ it inserts a
 * new audio entry and copies the file's bytes into it. Older versions delete any entry for the
 * same path and insert one that points at the file. A toast reports the result.
 */
package app.actions

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.musicplayer.mp3player.music.player.tet.R
import app.model.Track
import app.music.support.PrefsStore
import util.AppThemes
import util.ToastHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

class SetRingtoneClickListener(
    private val sheet: BottomSheetDialog,
    private val activity: Activity,
    private val saveValues: PrefsStore,
    private val track: Track
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The sheet is dismissed first, so it closes on every path, including the permission
        // dialog path.
        sheet.dismiss()
        // Per its name, this flag holds overall success. It starts true, is cleared only on
        // failure, and picks the toast at the end.
        var succeeded = true
        // Setting the default ringtone writes system settings, which needs this permission on
        // Android 6 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!Settings.System.canWrite(activity))) {
            val width: Int = (activity.resources.displayMetrics.widthPixels * 0.90).toInt()
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.set_as_ring_tone_dialog)
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            val bgView: View = dialog.findViewById(R.id.set_as_ringtone_bg)
            val cancelView: TextView = dialog.findViewById(R.id.cancel)
            val okView: TextView = dialog.findViewById(R.id.ok)

            if (saveValues.isNightMode()) {
                bgView.setBackgroundResource(R.drawable.dialog_bg_dark)
                okView.setTextColor(saveValues.getTextColor())
            } else {
                bgView.setBackgroundResource(R.drawable.dialog_bg)
                okView.setTextColor(activity.resources.getColor(AppThemes.getThemeColors()[saveValues.getAppTheme()].colorRes))

            }

            okView.setOnClickListener(SettingsDialogClickListener( activity, dialog, 0))
            cancelView.setOnClickListener(DismissClickListener( dialog, 0))
            dialog.show()
            return
        }
        val songFile = File(track.path)
        val values = ContentValues()
        val fileUri = Uri.fromFile(songFile)
        val mimeType: String?
        if (ContentResolver.SCHEME_CONTENT == fileUri.scheme) {
            val resolver = activity.contentResolver
            mimeType = resolver.getType(fileUri)
        } else {
            // For a file URI the MIME type comes from the extension, lowercased first; "song.MP3"
            // yields "mp3", which maps to audio/mpeg.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
        // The title stored is the file name, extension included.
        values.put(MediaStore.MediaColumns.TITLE, songFile.name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        // Android 10+ copies the file into a new MediaStore entry instead of pointing at its path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) try {
            // A null result from insert makes the assertion below throw; the outer catch turns
            // that into a failure toast.
            val ringtoneUri = activity.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            val contentResolver = activity.contentResolver
            val fileOutputStream = contentResolver.openOutputStream(ringtoneUri!!)
            val copied = fileOutputStream.use {
                // The whole file is held in one array sized from File.length().
                val length = songFile.length().toInt()
                val bytes = ByteArray(length)
                try {
                    val input = BufferedInputStream(FileInputStream(songFile))
                    input.use { it.read(bytes, 0, bytes.size) }
                    fileOutputStream?.write(bytes)
                    fileOutputStream?.close()
                    fileOutputStream?.flush()
                    true
                } catch (e: IOException) {
                    false
                }
            }
            // The default ringtone is changed only when the copy block returned true; an
            // IOException there marks failure instead.
            if (copied)
                RingtoneManager.setActualDefaultRingtoneUri(activity,
                    RingtoneManager.TYPE_RINGTONE, ringtoneUri)
            else
                succeeded = false
        } catch (e: Exception) {
            succeeded = false
        }
        else {
            // Before Android 10 the entry refers to the existing file through its absolute path in
            // the DATA column.
            values.put(MediaStore.Audio.Media.DATA, songFile.absolutePath)
            val uri = MediaStore.Audio.Media.getContentUriForPath(songFile.absolutePath)
            if (uri != null) {
                // Any existing row with the same DATA path is deleted before the insert, so the
                // path is not listed twice.
                activity.contentResolver.delete(uri, MediaStore.Audio.Media.DATA + "=?", arrayOf(songFile.absolutePath))
            }
            val contentResolver = activity.contentResolver
            val newUri = contentResolver.insert(uri!!, values)
            RingtoneManager.setActualDefaultRingtoneUri(activity,
                RingtoneManager.TYPE_RINGTONE, newUri)
        }
        // On the pre-Android 10 path nothing clears the flag, so it always shows the success toast
        // there; exceptions thrown on that path are not caught in this method.
        if (succeeded)
            ToastHelper.show(activity, R.string.set_as_ring_tone, activity, Toast.LENGTH_SHORT)
        else
            ToastHelper.show(activity, R.string.failed_to_set_as_ring_tone, activity, Toast.LENGTH_SHORT)
    }
}
