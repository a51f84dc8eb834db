/*
 * Puts deleting a track behind a confirmation dialog. On click, the listener first compares the
 * track with the one the player service holds. Only when they differ does it close the bottom
 * sheet and build a themed dialog. The OK button gets a DeleteTrackListener that carries the
 * dialog, track, activity, sheet and delete callback, so the removal happens there. The cancel
 * button only dismisses the dialog.
 */
package app.actions

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.model.Track
import app.music.support.PrefsStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.activities.services.SRPlayMusicService
import util.AppThemes
import util.ToastHelper

class DeleteSongClickListener(
    val track: Track,
    val activity: Activity,
    val bottomSheetDialog: BottomSheetDialog,
    val saveValues: PrefsStore,
    val delete: () -> Unit?
) : View.OnClickListener {
    override fun onClick(view: View) {
         // The match is by mediaStoreId, so a different Track object for the same media entry
         // still counts as in use. A null current track lets the delete go ahead.
         val currentTrack = SRPlayMusicService.currentTrack
        // A track that the player service is currently using cannot be deleted
        if (currentTrack != null && currentTrack.mediaStoreId == track.mediaStoreId) {
            ToastHelper.show(activity,  R.string.this_song_is_used_bg_media_player, activity, Toast.LENGTH_SHORT)
        } else {
            // The sheet is dismissed before the dialog opens, and the same sheet is still handed
            // to DeleteTrackListener below.
            bottomSheetDialog.dismiss()
            // The dialog is 90% of the screen width, truncated to an int; for example, 1080 px
            // gives 972.
            val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val cancelView = DialogFactory.setUpAndFindView(dialog,  R.layout.dialog_delete_song, width, WindowManager.LayoutParams.WRAP_CONTENT, R.id.cancel) as TextView
            val okView = dialog.findViewById<TextView>( R.id.ok)
            val bgView = dialog.findViewById<View>( R.id.delete_song_bg)


            // Night mode uses the stored text color and the dark background. Otherwise the OK
            // color comes from the theme table entry at index appTheme, which must be a valid
            // index.
            if (saveValues.isNightMode) {
                okView.setTextColor(saveValues.textColor)
                bgView.setBackgroundResource( R.drawable.dialog_bg_dark)
            } else {
                okView.setTextColor(activity.resources.getColor(AppThemes.getThemeColors()[saveValues.appTheme].colorRes))
                bgView.setBackgroundResource(R.drawable.dialog_bg)
            }
            okView.setOnClickListener(DeleteTrackListener(dialog,track,activity,bottomSheetDialog,delete))
            cancelView.setOnClickListener(DismissDeleteListener(dialog))
            dialog.show()
        }
    }

}
