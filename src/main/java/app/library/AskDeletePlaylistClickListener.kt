/*
 * Builds and shows a themed delete-confirmation dialog from a playlist's bottom sheet. The sheet
 * is closed, and a custom-layout Dialog is sized to the screen. Its text and colours follow the
 * night-mode and app-theme values in fragment.saveValues. Its buttons hand off to
 * PlaylistDeleteClickListener or SwitchClickListener. It runs on the UI thread as a click handler
 * and needs the fragment to be attached.
 */
package app.library

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.Resources
import app.actions.DialogFactory
import util.AppThemes
import app.model.Playlist
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.musicplayer.mp3player.music.player.tet.R
import ui.handlers.SwitchClickListener

/**
 * Replaces the playlist's bottom sheet with a confirmation dialog for deleting that playlist. The
 * OK button passes the playlist and its list position on to PlaylistDeleteClickListener.
 */
class AskDeletePlaylistClickListener(val bottomSheetDialog: BottomSheetDialog,
                              val fragment: PlaylistsFragment,
                              val playlist: Playlist,
                              val anchorView: View,
                              val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Close the sheet first so the confirmation is not stacked on top of it.
        bottomSheetDialog.dismiss()
        // Throws if the fragment is no longer attached to an activity.
        val activity = fragment.requireActivity()
        // The dialog is 90% of the screen width, truncated: 1080 px gives 972.
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialog = android.app.Dialog(activity)
        // FEATURE_NO_TITLE must be requested before any content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            // A transparent window background leaves the layout's own drawable, set below, as the
            // only visible background.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val title = DialogFactory.setUpAndFindView(
            dialog,
            R.layout.dialog_delete_song,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            R.id.title
        ) as TextView
        // Each cast throws if the layout lacks that id, so the dialog layout must keep cancel, ok
        // and delete_song_bg.
        val cancel = dialog.findViewById<View>(R.id.cancel) as TextView
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        val view = dialog.findViewById<View>(R.id.delete_song_bg) as View
        // The playlist title is appended directly to the message, with no separator added here.
        title.text = fragment.requireContext().resources.getString(R.string.playlist_delete_message) + playlist.title
        // Night mode uses the saved text colour and the dark background; otherwise the OK text
        // takes the current app theme's colour.
        if (fragment.saveValues.isNightMode()) {
            ok.setTextColor(fragment.saveValues.getTextColor())
            view.setBackgroundResource(R.drawable.dialog_bg_dark)
        } else {
            // The saved app theme is used as an index into getThemeColors, so it must lie within
            // that array's range.
            themeDialogButton(
                fragment.requireActivity().resources,
                AppThemes.getThemeColors()[fragment.saveValues.getAppTheme()].color,
                ok,
                view,
                R.drawable.dialog_bg
            )
        }
        // OK is given everything the delete step uses: the dialog, the fragment, the anchor view,
        // the list position and the playlist.
        ok.setOnClickListener(
            PlaylistDeleteClickListener(
                dialog,
                fragment,
                anchorView,
                position,
                playlist
            )
        )
        // The 2 is passed to SwitchClickListener as given.
        cancel.setOnClickListener(
            SwitchClickListener(
                dialog,
                2
            )
        )
        // Nothing is shown until this point, after all views and listeners are ready.
        dialog.show()
    }

}

/** Day-mode colours of a confirm dialog: the OK text in the theme colour, the light background. */
internal fun themeDialogButton(resources: Resources, colorRes: Int, ok: TextView, background: View, drawable: Int) {
    // colorRes is a colour resource id resolved through resources, not a colour value.
    ok.setTextColor(resources.getColor(colorRes))
    background.setBackgroundResource(drawable)
}
