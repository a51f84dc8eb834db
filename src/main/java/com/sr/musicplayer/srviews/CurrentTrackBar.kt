/*
 * A horizontal LinearLayout that inflates its children into itself and exposes them as properties.
 * showTrack and showPlaying update what is shown, and setClickListener wires the two buttons. The
 * owning screen calls these; the buttons do nothing until setClickListener has run.
 */
package com.sr.musicplayer.srviews

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.Track
import com.bumptech.glide.Glide
import com.musicplayer.mp3player.music.player.tet.R
import ui.handlers.ActionClickListener
import ui.handlers.ActivityClickListener

/**
 * The now-playing bar at the foot of the screens: cover, title and artist, a play/pause button and
 * a queue button. A tap on the bar itself opens the player (set by BaseSettingsActivity).
 */
class CurrentTrackBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * This init block must stay above the view properties. Kotlin runs initializers in source
     * order, so the findViewById calls below find the children only after this inflate.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // attachToRoot true puts the inflated views directly under this bar.
        LayoutInflater.from(context).inflate(R.layout.current_track_bar_view, this, true)
    }

    /**
     * Each !! throws during construction if the layout lacks that id.
     */
    val art: ImageView = findViewById(R.id.current_track_bar_art)!!
    val title: TextView = findViewById(R.id.current_track_bar_title)!!
    val artist: TextView = findViewById(R.id.current_track_bar_artist)!!
    val playPause: ImageView = findViewById(R.id.current_track_bar_play_pause)!!
    val queue: TextView = findViewById(R.id.current_track_bar_queue)!!

    /** Play/pause toggles the service; the queue button opens the song queue over activity. */
    fun setClickListener(activity: Activity) {
        // The play/pause listener gets the bar itself, while the queue listener gets the activity
        // it opens over.
        playPause.setOnClickListener(ActionClickListener(this, 3))
        queue.setOnClickListener(ActivityClickListener(activity, 3))
    }

    /** Shows the track's title, artist and cover; a null track leaves the bar as it is. */
    fun showTrack(track: Track?) {
        if (track == null) return
        title.text = track.title
        artist.text = track.artist
        // coverArt is passed to Glide unchanged. The placeholder shows while the cover loads, and
        // stays if nothing loads, since no error image is set.
        Glide.with(this).load(track.coverArt).placeholder(R.drawable.ic_music_place_holder)
            .into(art)
    }

    /** Shows the pause icon while playing, the play icon otherwise. */
    fun showPlaying(isPlaying: Boolean) {
        playPause.setImageResource(if (isPlaying) R.drawable.ic_pause_vector else R.drawable.ic_play_vector)
    }
}
