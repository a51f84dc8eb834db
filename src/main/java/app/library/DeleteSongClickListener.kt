package app.library

import android.view.View
import android.widget.TextView
import androidx.fragment.app.g1_2
import androidx.fragment.app.m_2
import app.actions.DialogViewUtils
import app.helpers.CloseUtils
import app.model.Playlist
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.musicplayer.mp3player.music.player.tet.R
import ui.handlers.SwitchClickListener

/**
 * Replaces the playlist's bottom sheet with a confirmation dialog for deleting that playlist. The
 * OK button passes the playlist and its list position on to PlaylistDeleteClickListener.
 */
class DeleteSongClickListener(val bottomSheetDialog: BottomSheetDialog,
                              val fragment: PlaylistsFragment,
                              val playlist: Playlist,
                              val anchorView: View,
                              val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Close the sheet first so the confirmation is not stacked on top of it.
        bottomSheetDialog.dismiss()
        val activity = fragment.e0()
        // The dialog is 90% of the screen width, truncated: 1080 px gives 972.
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialog = android.app.Dialog(activity)
        // FEATURE_NO_TITLE must be requested before any content is set.
        dialog.requestWindowFeature(1)
        val window = dialog.window
        if (window != null) {
            m_2.b(0, window)
        }
        val title = DialogViewUtils.setContentAndFind(
            dialog,
            R.layout.dialog_delete_song,
            width,
            -2,
            R.id.title
        ) as TextView
        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        val view = dialog.findViewById<View>(R.id.delete_song_bg) as View
        // The playlist title is appended directly to the message, with no separator added here.
        title.text = fragment.f0().resources.getString(R.string.playlist_delete_message) + playlist.title
        if (fragment.saveValues.isDarkTheme()) {
            ok.setTextColor(fragment.saveValues.accentColor())
            view.setBackgroundResource(R.drawable.dialog_bg_dark)
        } else {
            g1_2.d(
                fragment.e0().resources,
                CloseUtils.themeColors()[fragment.saveValues.themeIndex()].color,
                ok,
                view,
                R.drawable.dialog_bg
            )
        }
        ok.setOnClickListener(
            PlaylistDeleteClickListener(
                dialog,
                fragment,
                anchorView,
                position,
                playlist
            )
        )
        cancel.setOnClickListener(
            SwitchClickListener(
                dialog,
                2
            )
        )
        dialog.show()
    }

}
