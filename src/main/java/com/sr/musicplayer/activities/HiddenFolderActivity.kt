/*
 * Shows the folders the user has hidden and lets each one be unhidden. onCreate styles the screen,
 * loads ads and reads the hidden-folder rows from SRDatabase off the main thread.
 * HiddenFolderListUpdater then puts those rows on screen from the UI thread. Through
 * HiddenFolderActionListener, a folder can ask for showUnhideDialog. That dialog passes the
 * folder's path, id and icon view to DeleteFolderClick when the user confirms.
 */
package com.sr.musicplayer.activities

import app.model.TitleHolder as HiddenFolder
import config.AdConfig
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.support.MediaUtils
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.db.SRDatabase
import ui.handlers.BaseSettingsActivity
import ui.handlers.DeleteFolderClick
import ui.handlers.DismissDialogClick
import ui.handlers.FinishClickListener
import listener.HiddenFolderActionListener
import app.adapter.HiddenFolderAdapter
import app.actions.DialogFactory
import util.AppThemes
import t9.HiddenFolderListUpdater

class HiddenFolderActivity : BaseSettingsActivity(), HiddenFolderActionListener {
    @JvmField var hiddenFolderAdapter: HiddenFolderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hidden_folder)

        // Rounded background tinted with the selected theme color
        val layoutBackground = GradientDrawable()
        layoutBackground.shape = GradientDrawable.RECTANGLE
        layoutBackground.cornerRadius = 15.0f
        // The stored app_theme must be a valid index into getThemeColors(). The default of 0 picks
        // the first entry.
        val appTheme = getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("app_theme", 0)
        layoutBackground.setColor(resources.getColor(AppThemes.getThemeColors()[appTheme].color))
        // The native ad goes into R.id.frame over the rounded, theme-colored background, and it
        // follows the night-mode flag.
        loadNativeAd(AdConfig.isNativeEnable, findViewById<LinearLayout>(R.id.frame),
            getString(R.string.admob_native_hidden_folder), true,
            layoutBackground,
            saveValues.isNightMode)
        loadBanner(AdConfig.isBannerEnable, findViewById<LinearLayout>(R.id.banner), resources.getString(R.string.admob_banner_top_of_screen))

        if (findViewById<View>(R.id.toolbar_image) != null) {
            // The toolbar image closes the screen through FinishClickListener.
            findViewById<View>(R.id.toolbar_image).setOnClickListener(FinishClickListener(this, 0))
        }
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.hidden_folders)

        findViewById<RecyclerView>(R.id.recyclerViewForHiddenFolder).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        
        // The database read runs off the main thread. The rows are copied into a new ArrayList,
        // which is handed to HiddenFolderListUpdater on the UI thread.
        MediaUtils.runOffMainThread {
            val database = SRDatabase.getInstance(this)
            val hiddenFolderList = database.folderOptionDao().getAll()
            val list = java.util.ArrayList<HiddenFolder>()
            list.addAll(hiddenFolderList)
            
            // The trailing 1 is passed as is to HiddenFolderListUpdater, together with the copied
            // list.
            runOnUiThread(HiddenFolderListUpdater(this, list, 1))
        }
    }

    override fun showUnhideDialog(folderPath: String, folderId: Int, folderIcon: View) {
        // The dialog width is 90% of the screen width. For example, 1080 px gives 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        
        // The delete-song dialog layout is reused here with the computed width and wrapped height.
        // The title, ok and delete_song_bg views looked up next are expected inside it.
        val cancel = DialogFactory.setUpAndFindView(
            dialog,
            R.layout.dialog_delete_song,
            width,
            WindowManager.LayoutParams.WRAP_CONTENT,
            R.id.cancel
        ) as TextView

        val title = dialog.findViewById<TextView>(R.id.title)

        val showFolder = dialog.findViewById<TextView>(R.id.ok)

        val showFolderBg = dialog.findViewById<View>(R.id.delete_song_bg)

        // The reused ok button is relabeled as "show".
        showFolder.text = resources.getString(R.string.show)
        // The prompt is the show_folder_dec text, a space, the folder path and a question mark.
        val text = resources.getString(R.string.show_folder_dec) + " " + folderPath + "?"
        title.text = text

        // Night mode uses the saved text color and the dark background. Otherwise the color for
        // saveValues.appTheme colors the button, over the light background.
        if (saveValues.isNightMode) {
            showFolder.setTextColor(saveValues.textColor)
            showFolderBg.setBackgroundResource(R.drawable.dialog_bg_dark)
        } else {
            showFolder.setTextColor(resources.getColor(
                AppThemes.getThemeColors()[saveValues.appTheme].color)); showFolderBg.setBackgroundResource(R.drawable.dialog_bg)
        }

        // Confirming hands the dialog, this activity, the path, the icon view and the row id to
        // DeleteFolderClick.
        showFolder.setOnClickListener(DeleteFolderClick(dialog, this, folderPath, folderIcon, folderId))

        // Cancel only dismisses the dialog, and nothing else changes.
        cancel.setOnClickListener(DismissDialogClick(dialog))

        dialog.show()
    }
}
