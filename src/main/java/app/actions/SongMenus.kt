/*
 * Offers two static entry points: a bottom sheet of actions for one track, and a dialog that
 * creates or renames a playlist. The sheet fills its header from the track, themes itself from
 * PrefsStore, and wires each row to its own listener class, passing the sheet to most of them so
 * they can dismiss it. The playlist dialog uses the same layout as the album rename dialog. It
 * switches its label and prefill on isEditing, then hands the input, playlist, track and list to
 * CreatePlaylistConfirmListener.
 */
package app.actions

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.musicplayer.mp3player.music.player.tet.R
import app.music.commands.MusicServiceCommands
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.model.Playlist
import app.model.Track
import app.music.support.PrefsStore
import util.AppThemes
import java.util.ArrayList

class SongMenus {
    companion object{
        /**
         * isShowRemoveFromFav only sets whether the remove-from-favorites row is shown. onDelete
         * is passed to DeleteSongClickListener alone.
         */
        fun showTrackOptions(activity: Activity, track: Track, isShowRemoveFromFav: Boolean, onDelete: () -> Unit) {
            val bottomSheet = BottomSheetDialog(activity)
            bottomSheet.dismissWithAnimation = true
            // The view is inflated without a parent; it is attached later, when it becomes the
            // sheet's content.
            val bottomSheetView = activity.layoutInflater.inflate(R.layout.songs_options, null)
            val trackImage = bottomSheetView.findViewById<ImageView>(R.id.track_image)
            val songsArrow = bottomSheetView.findViewById<ImageView>(R.id.songs_arrow)
            val trackTitle = bottomSheetView.findViewById<TextView>(R.id.track_title)
            val trackArtist = bottomSheetView.findViewById<TextView>(R.id.track_artist)
            val playNext = bottomSheetView.findViewById<TextView>(R.id.play_next)
            val addToPlaylist = bottomSheetView.findViewById<TextView>(R.id.add_to_playlist)
            val removeFromFav = bottomSheetView.findViewById<TextView>(R.id.remove_from_fav)
            val addToQueue = bottomSheetView.findViewById<TextView>(R.id.add_to_queue)
            val setAsRingtone = bottomSheetView.findViewById<TextView>(R.id.set_as_ringtone)
            val songDetail = bottomSheetView.findViewById<TextView>(R.id.song_detail)
            val songDelete = bottomSheetView.findViewById<TextView>(R.id.song_delete)
            val songShare = bottomSheetView.findViewById<TextView>(R.id.song_share)
            val divider = bottomSheetView.findViewById<View>(R.id.divider)
            val bottomSheetBg = bottomSheetView.findViewById<View>(R.id.bottom_sheet)
            val removeFromFavLayout = bottomSheetView.findViewById<View>(R.id.remove_from_fav_layout)
            if (isShowRemoveFromFav)
                removeFromFavLayout.visibility = View.VISIBLE
            else
                removeFromFavLayout.visibility = View.GONE
            val saveValues = PrefsStore(activity)
            if (saveValues.isNightMode()) {
                // The color int -1 is 0xFFFFFFFF, which is opaque white.
                divider.setBackgroundColor(-1)
                songsArrow.setColorFilter(MusicServiceCommands.getColor(activity, R.color.white))
                songsArrow.setColorFilter(MusicServiceCommands.getColor(activity, R.color.white))
                bottomSheetBg.setBackgroundColor(activity.resources.getColor(R.color.bottom_sheet_color))
            } else {
                // In day mode the arrow takes the theme color resource stored in preferences.
                songsArrow.setColorFilter(MusicServiceCommands.getColor(activity, saveValues.getThemeColorRes()))
                // Here -1 again means opaque white, so the day-mode sheet background is white.
                bottomSheetBg.setBackgroundColor(-1)
            }
            // Each row gets its own listener object. All of them except the share row get this
            // bottom sheet.
            removeFromFav.setOnClickListener(TrackItemClickListener( bottomSheet, activity, track, 0))
            playNext.setOnClickListener(PlayNextClickListener( track, activity, bottomSheet))
            addToQueue.setOnClickListener(AddTrackToQueueClickListener( track, activity, bottomSheet))
            addToPlaylist.setOnClickListener(AddTrackToPlaylistListener( bottomSheet, track, activity))
            setAsRingtone.setOnClickListener(SetRingtoneClickListener( bottomSheet, activity, saveValues, track))
            songDetail.setOnClickListener(SongDetailClickListener( bottomSheet, activity, track, saveValues))
            songShare.setOnClickListener(MultiActionClickListener( activity, track, 0))
            songDelete.setOnClickListener(DeleteSongClickListener( track,  activity, bottomSheet, saveValues, onDelete))
            trackTitle.text = track.title
            trackArtist.text = track.artist
            // The placeholder and the error image are the same drawable, so a track with missing
            // or unloadable cover art shows it. The corner radius is the _4sdp dimension truncated
            // to an integer number of pixels.
            val requestOptions = RequestOptions().placeholder(R.drawable.ic_music_place_holder).error(R.drawable.ic_music_place_holder).transform(CenterCrop(), RoundedCorners(activity.resources.getDimension(R.dimen._4sdp).toInt()))
            Glide.with(activity).load(track.coverArt).apply(requestOptions).into(trackImage)
            // The header arrow closes the sheet through ActivityFinishClickListener.
            songsArrow.setOnClickListener(ActivityFinishClickListener( bottomSheet, 0))
            // The content is set only after every view is filled and wired, just before the sheet
            // is shown.
            bottomSheet.setContentView(bottomSheetView)
            bottomSheet.show()
        }

        /**
         * When isEditing is true, the field is filled from playlist's title and the button reads
         * rename. Otherwise the field starts empty and the edit tag is hidden. track and trackList
         * are passed through unchanged to the listeners.
         */
        fun showCreatePlaylistDialog(context: Activity, track: Track?, trackList: ArrayList<Track>?, isEditing: Boolean = false, playlist: Playlist? = null) {
            val saveValues = PrefsStore(context)
            // The width is 90% of the screen, as in the other dialogs.
            val width = (context.resources.displayMetrics.widthPixels * 0.90).toInt()
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_create_new_playlist)
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            val bgView = dialog.findViewById<View>(R.id.create_new_playlist_bg)
            val nameInput = dialog.findViewById<EditText>(R.id.playlist_name)
            val createView = dialog.findViewById<TextView>(R.id.create)
            val cancelView = dialog.findViewById<TextView>(R.id.cancel)
            val editTagView = dialog.findViewById<TextView>(R.id.editTag)
            // In night mode the -1 color values below make the hint, the input text and the button
            // opaque white.
            if (saveValues.isNightMode()) {
                bgView.setBackgroundResource(R.drawable.dialog_bg_dark)
                nameInput.setHintTextColor(-1)
                nameInput.setTextColor(-1)
                createView.setTextColor(-1)
            } else {
                bgView.setBackgroundResource(R.drawable.dialog_bg)
                createView.setTextColor(context.resources.getColor(AppThemes.getThemeColors()[saveValues.getAppTheme()].colorRes))
            }
            if (isEditing) {
                createView.text = context.resources.getString(R.string.rename)
                nameInput.setText(playlist?.title)
                editTagView.visibility = View.VISIBLE
            } else {
                createView.text = context.resources.getString(R.string.create)
                editTagView.visibility = View.GONE
            }
            // Cancel does not just dismiss; it goes to DismissAndAddListener along with the track
            // and the activity.
            cancelView.setOnClickListener(DismissAndAddListener( dialog, track, context))
            createView.setOnClickListener(CreatePlaylistConfirmListener( nameInput, context, isEditing, playlist, dialog, track, trackList))
            dialog.show()
            // Focus is requested after show so the name field is focused once the dialog appears.
            nameInput.requestFocus()
        }
    }
}
