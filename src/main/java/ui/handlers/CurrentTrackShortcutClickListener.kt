/*
 * Opens a dialog that offers to create a shortcut for the current track, with the track's artist
 * as its title. Colors and the image background come from the activity's saved settings and from
 * the theme table at index appTheme. OK hands off to MultiActionClickListener with code 1, and
 * cancel to SortOptionsClick with code 0. Both listeners receive the dialog so they can close it.
 */
package ui.handlers

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import app.actions.DialogFactory
import app.actions.MultiActionClickListener
import app.model.Track
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.activities.CurrentTrackActivity
import util.AppThemes

class CurrentTrackShortcutClickListener(val activity: CurrentTrackActivity,
                                                val track: Track
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog is 90% of the screen width, truncated to an int.
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            // ColorDrawable(0) is a fully transparent color, so only the layout's own background
            // shows.
            setBackgroundDrawable(ColorDrawable(0))
        }
        // The returned view is the root with id bg. Only night mode recolors it below.
        val bg = DialogFactory.setUpAndFindView(dialog,  R.layout.dialog_create_shortcut, width, WindowManager.LayoutParams.WRAP_CONTENT, R.id.bg)
        val cancel = dialog.findViewById<TextView>( R.id.cancel)
        val title = dialog.findViewById<TextView>( R.id.title)
        val ok = dialog.findViewById<TextView>( R.id.ok)
        val image = dialog.findViewById<ImageView>( R.id.image)
        title.text = track.artist
        cancel.setTextColor(activity.saveValues.textColor)

        if (activity.saveValues.isNightMode) {
            ok.setTextColor(activity.saveValues.textColor)
            bg.setBackgroundColor(
                activity.resources.getColor(
                    R.color.current_song_bg_in_night_mod
                )
            )

        } else {
            ok.setTextColor(activity.resources.getColor(AppThemes.getThemeColors()[activity.saveValues.appTheme].colorRes))
        }

          // Unlike the OK text color, the image background follows the theme in both day and night
          // mode.
          image.setBackgroundResource(AppThemes.getThemeColors()[activity.saveValues.appTheme].drawableRes)
        ok.setOnClickListener(
            MultiActionClickListener(activity,
                dialog,
                1
            )
        )
        cancel.setOnClickListener(SortOptionsClick(dialog,0))
        dialog.show()
    }
}
