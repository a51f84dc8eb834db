/*
 * Closes the options bottom sheet and shows a dialog with the track's title, artist, album, track
 * id and file path. All five headings take the stored text color. Night mode decides the OK button
 * color and the dialog background; in day mode the OK color comes from the selected theme. OK
 * dismisses through DismissSongDetailListener, and cancel goes through DialogFinishClickListener.
 */
package app.actions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.musicplayer.mp3player.music.player.tet.R
import app.model.Track
import app.music.support.PrefsStore
import util.AppThemes

class SongDetailClickListener(
    private val sheet: BottomSheetDialog,
    private val activity: Activity,
    private val track: Track,
    private val saveValues: PrefsStore
) : View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.dismiss()
        // The dialog width is 90% of the screen width, truncated to whole pixels.
        val width: Int = (activity.resources.displayMetrics.widthPixels * 0.90).toInt()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_song_detail)
        dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val bgView: View = dialog.findViewById(R.id.song_detail_bg)
        val cancelView: TextView = dialog.findViewById(R.id.cancel)
        val okView: TextView = dialog.findViewById(R.id.ok)

        val titleView: TextView = dialog.findViewById(R.id.title)
        val artistView: TextView = dialog.findViewById(R.id.artist)
        val albumView: TextView = dialog.findViewById(R.id.album)
        val trackView: TextView = dialog.findViewById(R.id.track)
        val locationView: TextView = dialog.findViewById(R.id.location)

        val titleHeading: TextView = dialog.findViewById(R.id.title_heading)
        val artistHeading: TextView = dialog.findViewById(R.id.artist_heading)
        val albumHeading: TextView = dialog.findViewById(R.id.album_heading)
        val trackHeading: TextView = dialog.findViewById(R.id.track_heading)
        val locationHeading: TextView = dialog.findViewById(R.id.location_heading)


        titleView.text = track.title
        artistView.text = track.artist
        albumView.text = track.album
        // The numeric track id is converted to a string because text takes a CharSequence.
        trackView.text = track.trackId.toString()
        locationView.text = track.path

        titleHeading.setTextColor(saveValues.getTextColor())
        artistHeading.setTextColor(saveValues.getTextColor())
        albumHeading.setTextColor(saveValues.getTextColor())
        trackHeading.setTextColor(saveValues.getTextColor())
        locationHeading.setTextColor(saveValues.getTextColor())

        // Only the OK button and the background depend on night mode; the headings use the stored
        // text color in both modes.
        if (saveValues.isNightMode()) {
            okView.setTextColor(saveValues.getTextColor())
            bgView.setBackgroundResource(R.drawable.dialog_bg_dark)
        } else {
            okView.setTextColor(activity.resources.getColor(AppThemes.getThemeColors()[saveValues.getAppTheme()].colorRes))
            bgView.setBackgroundResource(R.drawable.dialog_bg)
        }
        okView.setOnClickListener(DismissSongDetailListener( dialog))
        cancelView.setOnClickListener(DialogFinishClickListener( dialog, 0))
        dialog.show()
    }

}
