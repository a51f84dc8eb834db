/*
 * A Runnable that does one of two UI jobs on an activity, chosen by dataType. The target is stored
 * as Any and cast in run to PlaylistSongActivity or SubFolderActivity. The caller must therefore
 * pair dataType with the matching activity and extras type: a cover image String for 0, an
 * ArrayList of Track otherwise. A mismatch throws ClassCastException. Because run touches views,
 * it must execute on the UI thread.
 */
package ui.handlers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.DismissClickListener
import app.adapter.TrackListAdapter
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.activities.PlaylistSongActivity
import com.sr.musicplayer.activities.SubFolderActivity
import com.sr.musicplayer.activities.SubFolderTrackClickHandler
import app.model.Track
import util.AppThemes

// dataType 0 shows the playlist cover confirmation dialog, any other value fills the sub folder track list
class PlaylistTaskRunnable(
    target: BaseActivity,
    val extras: Any?,
    val dataType: Int
) : Runnable {
    /**
     * The target is stored widened to Any, and run casts it back to the activity subclass that
     * dataType implies.
     */
    val target: Any = target

    /**
     * The dataType mapping is the reverse of AlbumTaskRunnable: here 0 is the cover dialog, and any
     * other value is the track list.
     */
    override fun run() {
         when (dataType) {
             0 -> {
                 val activity: PlaylistSongActivity = target as PlaylistSongActivity
                 // The extras string is used twice: loadCover uses it for the preview, and
                 // CoverUpdateClickListener uses it when OK is pressed.
                 val image = extras as String
                 val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                 val dialog = Dialog(activity)
                 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                 val window = dialog.window
                 window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                 dialog.setContentView( R.layout.dialog_confrom_cover)
                 // The window size is set after setContentView: 90% of the screen width, with the
                 // height wrapping the content. The !! throws if the dialog has no window.
                 dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

                 val cancel = dialog.findViewById<TextView>( R.id.cancel)
                 val ok = dialog.findViewById<TextView>( R.id.ok)
                 val bg = dialog.findViewById<View>( R.id.delete_song_bg)
                 val coverImage = dialog.findViewById<ImageView>( R.id.image)
                 activity.loadCover(image, coverImage)


                 // Night mode uses the saved text color and the dark background. Otherwise the OK
                 // color comes from the theme entry at index appTheme.
                 if (activity.saveValues.isNightMode) {
                     ok.setTextColor(activity.saveValues.textColor)
                     bg.setBackgroundResource( R.drawable.dialog_bg_dark)

                 } else {
                     ok.setTextColor(activity.resources.getColor(AppThemes.getThemeColors()[activity.saveValues.appTheme].colorRes))
                     bg.setBackgroundResource( R.drawable.dialog_bg)
                 }

                 ok.setOnClickListener(CoverUpdateClickListener(dialog, activity, image))
                 // Cancel only closes the dialog, through DismissClickListener with code 1.
                 cancel.setOnClickListener(DismissClickListener(dialog,1))
                 dialog.show()
             }
             else -> {
                 val subFolderActivity = target as SubFolderActivity
                 // The cast to ArrayList<Track> is unchecked. A list holding other element types
                 // passes here and fails only when an item is read as a Track.
                 initSubFolder(subFolderActivity, extras as ArrayList<Track>)
             }
         }
    }

    private fun initSubFolder(subFolderActivity: SubFolderActivity, folderSongs: ArrayList<Track>) {
        // The list is laid out vertically and not reversed.
        subFolderActivity.findViewById<RecyclerView>( R.id.tracks_list).setLayoutManager(
            LinearLayoutManager(
                subFolderActivity,
                RecyclerView.VERTICAL,
                false
            )
        )
        val folderAdapter = subFolderActivity.let {
            TrackListAdapter(subFolderActivity, folderSongs, true, 8,
                SubFolderTrackClickHandler(subFolderActivity), subFolderActivity)
        }
        subFolderActivity.findViewById<RecyclerView>( R.id.tracks_list).setAdapter(folderAdapter)
        // The adapter is attached to the RecyclerView and also stored on the activity, so both
        // hold the same instance.
        subFolderActivity.setAdapter( folderAdapter)
    }
}
