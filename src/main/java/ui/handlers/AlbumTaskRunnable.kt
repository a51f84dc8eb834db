/*
 * When run, does one of two jobs on the album screens: wiring a RecyclerView of tracks on
 * AlbumSubActivity, or building, styling and showing a cover dialog from AlbumsFragment. Both
 * create views or a Dialog, so run belongs on the main thread. Each call builds new objects,
 * either a fresh adapter or a fresh Dialog, and Glide loads the cover image after run has
 * returned.
 */
package ui.handlers

import android.app.Activity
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
import app.adapter.TrackAdapter
import app.library.AlbumsFragment
import app.library.ConfirmCoverClickListener
import app.model.Track
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.activities.AlbumSubActivity
import com.sr.musicplayer.activities.AlbumTrackClickHandler
import util.AppThemes
import java.io.File

// dataType 0 fills the album track list, any other value shows the cover confirmation dialog
class AlbumTaskRunnable(
    val target: Any,
    val extras: Any?,
    val dataType: Int
) : Runnable {
    /**
     * The types of target and extras must match dataType. Otherwise the casts below throw
     * ClassCastException when run() is called.
     */
    override fun run() {
         when (dataType) {
             0 -> {
                 val albumSubActivity = target as AlbumSubActivity
                 // This is an unchecked cast. The adapter and AlbumTrackClickHandler get the same
                 // list, so both see the same entries.
                 val tracks = extras as ArrayList<Track>
                 val recyclerView = albumSubActivity.findViewById<RecyclerView>(R.id.album_sub_folder_list)
                 // Vertical and not reversed, so tracks appear top to bottom in list order.
                 recyclerView.layoutManager = LinearLayoutManager(albumSubActivity, RecyclerView.VERTICAL, false)
                 // A new adapter and click handler are built on every run, replacing any earlier
                 // pair.
                 val folderAdapter = TrackAdapter(albumSubActivity, tracks, AlbumTrackClickHandler(albumSubActivity, tracks), albumSubActivity)
                 // Looked up again by the same id, so this is the view configured above.
                 albumSubActivity.findViewById<RecyclerView>(R.id.album_sub_folder_list).adapter = folderAdapter
                 // The activity also keeps this adapter through setAdapter, so its own code refers
                 // to the one now on screen.
                 albumSubActivity.setAdapter( folderAdapter)
             }
             else -> {
                 val albumsFragment = target as AlbumsFragment
                 // A null extras fails this non-null cast.
                 val image = extras as String

                 // requireActivity throws IllegalStateException when the fragment has no activity,
                 // so this branch must run while the fragment is attached.
                 var activity: Activity = albumsFragment.requireActivity()
                 // The dialog is 90% of the screen width: 1080 px gives 972 px. Its height wraps
                 // the content.
                 val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                 val dialog = Dialog(activity)
                 // Window features must be requested before content is added, which is why this
                 // precedes setContentView.
                 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                 val window = dialog.window
                 // A transparent window background lets the layout's own background, set on bg
                 // below, show alone.
                 window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                 dialog.setContentView( R.layout.dialog_confrom_cover)
                 // The !! throws if the dialog has no window.
                 dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

                 // These lookups search the dialog's content, so they only work after
                 // setContentView. A missing id gives null, and the later calls on that view fail.
                 val cancel = dialog.findViewById<TextView>( R.id.cancel)
                 val ok = dialog.findViewById<TextView>( R.id.ok)
                 val bg = dialog.findViewById<View>( R.id.delete_song_bg)
                 val coverImage = dialog.findViewById<ImageView>( R.id.image)

                 val imageReqOption = com.bumptech.glide.request.RequestOptions()
                 // Glide's RequestOptions change and return the same object, so error and
                 // transform below also take effect on imageReq.
                 val imageReq = imageReqOption.placeholder( R.drawable.ic_playlist_music_placeholder)
                 imageReq.error( R.drawable.ic_playlist_music_placeholder)
                 // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
                 // image. The radius drops the fraction of _4sdp, so 10.5 px becomes 10.
                 imageReq.transform(
                     com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                     com.bumptech.glide.load.resource.bitmap.RoundedCorners(albumsFragment.resources.getDimension( R.dimen._4sdp).toInt())
                 )

                 val requestBuilder = com.bumptech.glide.Glide.with(albumsFragment)
                 // extras is a file path, and the cover is loaded from that file into coverImage.
                 requestBuilder.load(File(image)).apply(imageReq).into(coverImage)

                 // Only the OK label and the background follow the theme; cancel keeps the colour
                 // from its layout.
                 if (albumsFragment.saveValues.isNightMode) {
                     ok.setTextColor(albumsFragment.saveValues.textColor)
                     bg.setBackgroundResource( R.drawable.dialog_bg_dark)

                 } else {
                     // appTheme indexes getThemeColors(), so a value outside its range throws.
                     ok.setTextColor(albumsFragment.resources.getColor(AppThemes.getThemeColors()[albumsFragment.saveValues.appTheme].colorRes))
                     bg.setBackgroundResource( R.drawable.dialog_bg)
                 }

                 // The confirm action receives the same image path that is shown in the dialog.
                 ok.setOnClickListener(ConfirmCoverClickListener(dialog, albumsFragment, image))
                 cancel.setOnClickListener(ImageEditClickListener(dialog,1))
                 // Shown after content, colours and both listeners are set, though the cover may
                 // appear a moment later when Glide finishes.
                 dialog.show()
             }
         }
    }
}
