package app.library

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.g1_2
import androidx.fragment.app.m_2
import app.actions.DialogViewLookup
import app.actions.DialogViewUtils
import app.helpers.CloseUtils
import com.bumptech.glide.request.RequestOptions
import com.musicplayer.mp3player.music.player.tet.R
import java.io.File
import ui.handlers.SkipForwardClickListener

/**
 * Shows the chosen cover file in a preview and asks for confirmation. OK hands the same path to
 * PlaylistCoverClickListener.
 */
class CoverConfirmRunnable(val fragment: PlaylistsFragment, val coverPath: String) : Runnable {
    override fun run() {
        val activity = fragment.e0()
        // The dialog is 90% of the screen width, truncated: 1080 px gives 972.
        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val dialog = android.app.Dialog(activity)
        // Has to run before the layout is set on the dialog.
        dialog.requestWindowFeature(1)
        val window = dialog.window
        if (window != null) {
            m_2.b(0, window)
        }
        // Sets the content at WRAP_CONTENT height and returns the cancel view in the same step.
        val cancel = DialogViewUtils.setContentAndFind(
            dialog,
            R.layout.dialog_confrom_cover,
            width,
            -2,
            R.id.cancel
        ) as TextView
        val ok = dialog.findViewById<View>(R.id.ok) as TextView
        val view = dialog.findViewById<View>(R.id.delete_song_bg)
        val image = DialogViewLookup.requireAndFind(
            view,
            "null cannot be cast to non-null type android.view.View",
            dialog,
            R.id.image,
            "null cannot be cast to non-null type android.widget.ImageView"
        ) as ImageView
        // The same placeholder drawable is given to both calls. The dimension is truncated to
        // whole pixels before use.
        val options = RequestOptions()
            .e(R.drawable.ic_playlist_music_placeholder)
            .i(R.drawable.ic_playlist_music_placeholder)
            .r(
                k3.i_2(),
                k3.y_2(fragment.A().getDimension(R.dimen._4sdp).toInt())
            )
        val requestO = com.bumptech.glide.b_2.c(fragment.m()).g(fragment)
        // The image is loaded from the file path, not from a content URI.
        requestO.i().A(File(coverPath)).a(options).z(image)
        // Dark theme uses the accent colour. Otherwise the colour comes from the theme list at the
        // saved index.
        if (fragment.saveValues.isDarkTheme()) {
            ok.setTextColor(fragment.saveValues.accentColor())
            view.setBackgroundResource(R.drawable.dialog_bg_dark)
        } else {
            g1_2.d(
                fragment.A(),
                CloseUtils.themeColors()[fragment.saveValues.themeIndex()].color,
                ok,
                view,
                R.drawable.dialog_bg
            )
        }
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
