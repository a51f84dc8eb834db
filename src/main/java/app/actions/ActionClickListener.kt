/*
 * Handles a click in one of two ways. For kind 0 it opens a rename dialog for an album, styled by
 * night mode and theme. For any other kind it forwards the click to the track adapter's options
 * callback. The rename path reuses the playlist-creation layout, relabels its confirm button,
 * fills in the album title, and hands the input, dialog, album and callback to
 * RenameAlbumClickListener. Cancel goes to DismissDialogClickListener.
 */
package app.actions

import app.adapter.TrackAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.musicplayer.mp3player.music.player.tet.R
import core.Base as MediaItem
import app.model.Album
import app.model.Track
import util.AppThemes

/**
 * One listener class for two roles, chosen by kind. For 0 it needs an Activity owner, an Album
 * and a () -> Unit. Otherwise it needs a TrackAdapter, a Track and a TrackViewHolder. Mismatched
 * arguments throw ClassCastException in onClick.
 */
class ActionClickListener(
    private val owner: Any,
    private val item: MediaItem,
    private val extra: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = owner as Activity
                val album = item as Album
                val onRenameAlbum = extra as () -> Unit
                val prefs = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                // The dialog takes 90% of the screen width, truncated to whole pixels; a 1080 px
                // wide screen gives 972.
                val width = (activity.resources.displayMetrics.widthPixels * 0.90).toInt()
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.dialog_create_new_playlist)
                // The size is set after setContentView, and the window is asserted non-null here.
                dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

                val bgView = dialog.findViewById<View>(R.id.create_new_playlist_bg)
                val nameInput = dialog.findViewById<EditText>(R.id.playlist_name)
                val createView = dialog.findViewById<TextView>(R.id.create)
                val cancelView = dialog.findViewById<TextView>(R.id.cancel)
                val editTagView = dialog.findViewById<TextView>(R.id.editTag)

                if (prefs.getBoolean("night_mode", false)) {
                    bgView.setBackgroundResource(R.drawable.dialog_bg_dark)
                    nameInput.setHintTextColor(Color.WHITE)
                    nameInput.setTextColor(Color.WHITE)
                    createView.setTextColor(Color.WHITE)
                } else {
                    bgView.setBackgroundResource(R.drawable.dialog_bg)
                    // The stored app_theme value, defaulting to 0, is used as an index into the
                    // theme color list to pick the confirm text color.
                    createView.setTextColor(activity.resources.getColor(AppThemes.getThemeColors()[prefs.getInt("app_theme", 0)].colorRes))
                }
                createView.text = activity.resources.getString(R.string.rename)
                nameInput.setText(album.title)
                editTagView.visibility = View.VISIBLE
                cancelView.setOnClickListener(DismissDialogClickListener( dialog))
                createView.setOnClickListener(RenameAlbumClickListener( nameInput, activity, dialog, album, onRenameAlbum))
                dialog.show()
                // Focus is requested after show, so the name field is focused once the dialog is
                // on screen.
                nameInput.requestFocus()
                return
            }
            else -> {
                val adapter = owner as TrackAdapter
                val track = item as Track
                val holder = extra as TrackAdapter.TrackViewHolder
                // The adapter position is read from the holder at click time, so it is the
                // holder's current position rather than the one it had when bound.
                adapter.onOptionsClick.onMenuClick(track, holder.adapterPosition, holder.itemView)
                return
            }
        }
    }

}
