/*
 * Lets the user browse folders from the external storage root and start playing a chosen audio
 * file. onCreate builds the list and loads the root. Each load goes through loadDirectory, which
 * scans the path, sorts the entries and hands them to FileListAdapter, whose callbacks come back
 * to onFileSelected. The shown path in pathTextView and folderDepth form the navigation state:
 * onBackPressed walks up by trimming that path. Playing a file looks it up in MediaStore, saves
 * the result off the main thread and then opens CurrentTrackActivity.
 */
package com.sr.musicplayer.activities

import app.model.Track
import config.AdConfig
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.support.InitDbAndSaveTask
import app.music.support.MediaUtils
import app.music.support.PrefsStore
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.srviews.SRMarqueeTextView
import app.files.FileScanner
import ia.FileComparator
import java.io.File
import java.util.ArrayList
import java.util.Collections
import ui.handlers.ActionClickListener
import ui.handlers.BaseSettingsActivity
import app.data.media.TrackCursorReader
import app.adapter.FileEntry
import app.adapter.FileListAdapter
import com.google.gson.Gson

class DirectoryActivity : BaseSettingsActivity(), FileListAdapter.FileActionListener {

    /**
     * Passed unchanged to every FileScanner.scan call, for both the listed folder and each
     * subfolder count.
     */
    private val audioFilePattern = "/\\.(?:wav|mp3)$/i"
    private var fileScanner: FileScanner? = null

    private var fileAdapter: FileListAdapter? = null
    /**
     * Counts folders entered through onFileSelected, so onBackPressed knows how many levels it may
     * climb before leaving the activity.
     */
    private var folderDepth = 0

    companion object {
        const val DEFAULT_FLAG = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)

        if (findViewById<View>(R.id.toolbar_image) != null) {
            findViewById<View>(R.id.toolbar_image).setOnClickListener(ActionClickListener(this, 0))
        }

        loadBanner(AdConfig.isBannerEnable, findViewById<LinearLayout>(R.id.banner), resources.getString(R.string.admob_banner_top_of_screen))
        fileScanner = FileScanner(applicationContext)
        findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.directories)
        findViewById<SRMarqueeTextView>(R.id.pathTextView).setTextColor(PrefsStore(this).textColor)

        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        fileAdapter = FileListAdapter(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = fileAdapter
        fileAdapter!!.actionListener = this
        loadDirectory(Environment.getExternalStorageDirectory().absolutePath)
    }

    private fun loadDirectory(path: String) {
        // The path text is written before scanning, even when the scan then returns null.
        // onBackPressed reads this text to find the parent folder.
        findViewById<SRMarqueeTextView>(R.id.pathTextView).text = path
        val files = fileScanner!!.scan(path, audioFilePattern)
        if (files == null) return

        Collections.sort(files, FileComparator(1))

        val sorted = ArrayList<FileEntry>()
        for (file in files) {
            if (file.isDirectory) {
                // Each subfolder is scanned again just to get its entry count. A subfolder whose
                // scan returns null is left out of the list.
                val inside = fileScanner!!.scan(file.absolutePath, audioFilePattern)
                inside?.let { sorted.add(FileEntry(file, it.size)) }
            } else {
                // Plain files carry a count of 0.
                sorted.add(FileEntry(file, 0))
            }
        }

        fileAdapter?.let {
            it.files = sorted
            it.notifyDataSetChanged()
        }
    }

    // FileActionListener implementations
    override fun onFileSelected(file: File?) {
        val selected = file ?: return
        if (selected.isDirectory) {
            // Depth is raised before loading so that a later back press can undo this step.
            folderDepth++
            loadDirectory(selected.absolutePath)
        } else {
            if (fileScanner!!.isSupportedFile(selected.name)) {
                playFile(selected.absolutePath)
            } else {
                Toast.makeText(applicationContext, resources.getString(R.string.file_not_supported), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onFileLongPressed(file: File?) {
    }

    private fun playFile(filePath: String) {
        val trackList = ArrayList<Track>()
        // Matches the MediaStore row whose stored file path equals the selected path exactly.
        val filter = "_data = ?"
        val where = arrayOf(filePath)
        
        val columnsList = arrayListOf(*arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATE_ADDED
        ))
        
        if (MediaUtils.isAtLeastQ()) {
            // The bucket name column is requested only on Android Q and later.
            columnsList.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
        }
        
        val coverUri = ""
        val prefs = getSharedPreferences("Prefs", MODE_PRIVATE)
        // Read from the "Prefs" file, with 2 as the default when nothing is saved.
        val showFilename = prefs.getInt("show_filename", 2)
        
        // Query for the file
        val readTrack = TrackCursorReader(coverUri, showFilename, trackList)
        
        try {
            val cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columnsList.toTypedArray(),
                filter,
                where,
                null
            )
            
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        // Every matching row is passed to readTrack, which was built with
                        // trackList. The emptiness check below then decides the outcome.
                        readTrack.invoke(it)
                    } while (it.moveToNext())
                }
            }
        } catch (ignore: Exception) {
        }
        
        if (!trackList.isEmpty()) {
            // Runs only after InitDbAndSaveTask finishes. It sends the first track as JSON with
            // RESTART_PLAYER set.
            val runAfterAdding = {
                val intent = Intent(applicationContext, CurrentTrackActivity::class.java)
                intent.putExtra("track", Gson().toJson(trackList[0]))
                intent.putExtra("RESTART_PLAYER", true)
                this@DirectoryActivity.startActivity(intent)
            }
            val task = InitDbAndSaveTask(applicationContext, trackList, runAfterAdding)
            MediaUtils.runOffMainThread(task)
        } else {
            Toast.makeText(applicationContext, resources.getString(R.string.file_not_supported), Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        if (folderDepth > 0) {

            // Goes up one level by cutting at the last separator. For example,
            // "/storage/emulated/0/Music" becomes "/storage/emulated/0". A path with no separator
            // reloads itself.
            var parentPath = findViewById<SRMarqueeTextView>(R.id.pathTextView).text.toString()
            val indexOfSlash = parentPath.lastIndexOf(File.separator)
            if (indexOfSlash < 0) {
                parentPath = findViewById<SRMarqueeTextView>(R.id.pathTextView).text.toString()
            } else {
                parentPath = parentPath.substring(0,indexOfSlash)
            }

            folderDepth--
            loadDirectory(parentPath)
        } else {
            // At depth 0, the normal back handling runs.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
