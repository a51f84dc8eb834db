/*
 * Shows a dialog that previews a chosen playlist cover image before it is applied. run builds a
 * dialog sized to the screen, loads the image file into it with Glide and colours it for night
 * mode or the saved app theme. It then wires ok to PlaylistCoverClickListener and cancel to
 * SkipForwardClickListener.
 */
package app.library

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.actions.DialogFactory
import app.actions.DialogViewUtils
import util.AppThemes
import com.bumptech.glide.request.RequestOptions
import com.musicplayer.mp3player.music.player.tet.R
import java.io.File
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ui.handlers.SkipForwardClickListener

class CoverConfirmRunnable(val fragment: PlaylistsFragment, val coverPath: String) : Runnable {
    override fun run() {
        // requireActivity throws if the fragment is not attached, so this must run while it is.
        val activity = fragment.requireActivity()
        // The dialog is 90% of the screen width, truncated to whole pixels; 1080, for example,
        // becomes 972.
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialog = android.app.Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            // A transparent window background lets the layout's own background drawable, set
            // further down, show as the dialog's shape.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val cancel = DialogFactory.setUpAndFindView(
            dialog,
            R.layout.dialog_confrom_cover,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            R.id.cancel
        ) as TextView
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        val view = dialog.findViewById<View>(R.id.delete_song_bg)
        val image = DialogViewUtils.findRequiredView(
            view,
            "null cannot be cast to non-null type android.view.View",
            dialog,
            R.id.image,
            "null cannot be cast to non-null type android.widget.ImageView"
        ) as ImageView
        // The placeholder also serves as the error image, so a missing or unreadable cover file
        // shows the default artwork. The image is center-cropped and then given rounded corners.
        val options = RequestOptions()
            .placeholder(R.drawable.ic_playlist_music_placeholder)
            .error(R.drawable.ic_playlist_music_placeholder)
            .transform(
                CenterCrop(),
                RoundedCorners(fragment.resources.getDimension(R.dimen._4sdp).toInt())
            )
        // Glide.with(fragment) ties the image load to the fragment's lifecycle.
        val requestManager = Glide.with(fragment)
        requestManager.asDrawable().load(File(coverPath)).apply(options).into(image)
        // Night mode takes the text colour from saved values and uses the dark background.
        // Otherwise the theme colour is looked up by the saved theme index.
        if (fragment.saveValues.isNightMode()) {
            ok.setTextColor(fragment.saveValues.getTextColor())
            view.setBackgroundResource(R.drawable.dialog_bg_dark)
        } else {
            themeDialogButton(
                fragment.resources,
                AppThemes.getThemeColors()[fragment.saveValues.getAppTheme()].color,
                ok,
                view,
                R.drawable.dialog_bg
            )
        }
        // The listener receives the dialog, the fragment and the cover path.
        ok.setOnClickListener(
            PlaylistCoverClickListener(
                dialog,
                fragment,
                coverPath
            )
        )
        cancel.setOnClickListener(
            SkipForwardClickListener(
                dialog,
                2
            )
        )
        dialog.show()
    }
}
