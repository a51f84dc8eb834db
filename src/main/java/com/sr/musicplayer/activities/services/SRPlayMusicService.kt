/*
 * Runs music playback as a started service that keeps a single MediaPlayer, the queue in `tracks`,
 * `currentTrack`, a media session and a foreground notification in companion fields, so other
 * components reach them directly. Commands arrive as intents in onStartCommand, as media-button
 * events through the session callback, and as headset hook presses, and they drive the transport
 * methods (playPause, next, previous, playTrackById). playTrackById prepares the player
 * asynchronously, and onPrepared then starts it or seeks it and refreshes state. Play and pause
 * changes go through updatePlayState, which runs a once-a-second progress loop, rebuilds the
 * notification, toggles the session and broadcasts to the widget and EventBus. The queue comes
 * from either one opened URI (pathInitialized mode) or database rows, optionally shuffled with the
 * current track first.
 */
package com.sr.musicplayer.activities.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.RemoteControlClient
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Size
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import audio.FocusHelper
import com.google.gson.Gson
import com.musicplayer.mp3player.music.player.tet.R
import com.sr.musicplayer.activities.MainActivity
import com.sr.musicplayer.activities.receivers.ControlActionsListener
import com.sr.musicplayer.activities.receivers.HeadsetPlugReceiver
import com.sr.musicplayer.activities.widget.SRWidget
import com.sr.musicplayer.db.SRDatabase
import common.QueueChangedEvent
import common.getFilenameFromPath
import app.database.getIntValue
import app.database.getStringValue
import app.extensions.forEach as queryCursor
import helpers.FilePathUtils
import app.music.support.PrefsStore
import app.music.support.MediaUtils.runOffMainThread
import app.music.support.MediaUtils.isAtLeastOreo
import app.music.support.MediaUtils.isAtLeastQ
import mediacontrol.MediaButtonHelper
import mediacontrol.RemoteControlHelper
import mediacontrol.RemoteControlWrapper
import mediascan.MediaScanHelper
import app.model.FlagRef
import app.model.ProgressUpdatedEvent
import app.model.Track as SRTrack
import model.StoragePermissionEvent
import org.greenrobot.eventbus.EventBus
import ui.handlers.TrackChangedTask
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.regex.Pattern

/**
 * Acts as its own prepared, completion, error and audio-focus listener, so ensureMediaPlayer and
 * requestAudioFocus pass `this`. onBind returns null, so callers reach it only through start
 * intents or the static `instance`.
 */
class SRPlayMusicService : Service(),
    MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Assigned in onCreate. onCompletion, applyPlaybackSpeed, shuffleQueue, loadAlbumArt and the
     * sleep-timer branches read it, so they must not run before onCreate.
     */
    lateinit var saveValues: PrefsStore
    /**
     * Counts headset hook presses inside the current window; hookPressRunnable clears it.
     */
    var hookPressCount = 0
    /**
     * Reassigned on every onStartCommand to the MusicIntentReceiver1 component. The first call
     * also uses it as the explicit target of the legacy media-button PendingIntent.
     */
    var componentName: ComponentName? = null
    /**
     * Created only on the first onStartCommand. Until then updateRemoteControl returns before
     * writing metadata, and the pause and resume paths skip it through the safe call.
     */
    var remoteControl: RemoteControlWrapper? = null
    /**
     * The system constructs services on the main thread, so hook-press runnables posted here run
     * on the main thread.
     */
    val mainHandler = Handler()

    // Headset hook presses: one toggles playback, two skip ahead, three go back
    val hookPressRunnable = Runnable {
        // The runnable is posted only after an increment, so the count is at least 1 here.
        // Example: presses at 0 ms and 400 ms make it run at 1100 ms with a count of 2, which
        // calls next().
        when (hookPressCount) {
            1 -> playPause()
            2 -> next()
            else -> previous()
        }
        // Reset after acting, so the next burst of presses starts again from 1.
        hookPressCount = 0
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. The play-on-screen preference is read
     * fresh on each broadcast, so a change applies at the next screen-off without restarting the
     * service.
     */
    val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.action
            // Pauses only when that preference is off. The player and queue are left in place, so
            // playback can resume later.
            if (!PrefsStore(applicationContext).isPlayOnScreen() && action == "android.intent.action.SCREEN_OFF") {
                pausePlayback()
            }
        }
    }

    // ── lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate() {
        super.onCreate()
        // Published first, so static callers such as notification actions and activities can reach
        // the live service through `instance`.
        instance = this
        saveValues = PrefsStore(this)
        // Size in pixels that loadAlbumArt uses as its limit: art taller than twice this value is
        // scaled down to exactly this height.
        artSize = resources.getDimension(R.dimen._200sdp).toInt()
        // The session lives in the companion. pausePlayback, resumePlayback, showNotification and
        // onStartCommand dereference it with !!, so none of them may run before this assignment.
        mediaSession = MediaSessionCompat(this, "MusicService")
        mediaSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS)
        mediaSession!!.setCallback(object : MediaSessionCompat.Callback() {
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                if (mediaButtonEvent.action == Intent.ACTION_MEDIA_BUTTON) {
                    // Read on every button event, so toggling the swap preference takes effect
                    // immediately.
                    val swapPrevNext = saveValues.prefs.getBoolean("swap_prev_next", false)
                    val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                    // Only ACTION_UP is handled, so each physical press counts once rather than
                    // once for down and once for up.
                    if (event != null && event.action == KeyEvent.ACTION_UP) {
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_HEADSETHOOK -> {
                                // Each press cancels the pending runnable and reposts it, so the
                                // action fires 700 ms after the last press. A third press fires
                                // immediately. Example: three quick presses call previous() at
                                // once, with no wait.
                                hookPressCount++
                                mainHandler.removeCallbacks(hookPressRunnable)
                                if (hookPressCount >= 3) mainHandler.post(hookPressRunnable)
                                else mainHandler.postDelayed(hookPressRunnable, 700L)
                            }
                            KeyEvent.KEYCODE_MEDIA_PLAY -> resumePlayback()
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> pausePlayback()
                            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> playPause()
                            // STOP only pauses. The current track and queue stay loaded, so PLAY
                            // resumes from the same spot.
                            KeyEvent.KEYCODE_MEDIA_STOP -> pausePlayback()
                            KeyEvent.KEYCODE_MEDIA_NEXT -> if (swapPrevNext) previous() else next()
                            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> if (swapPrevNext) next() else previous()
                        }
                    }
                }
                // Returns true for every intent, including key-down events and non-button actions.
                // The session treats all of them as consumed, so its default media-button handling
                // never runs.
                return true
            }
        }, null)
        // The audio manager is used directly for focus below Oreo, and in onStartCommand to
        // register the media-button receiver and the remote control client.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // requestAudioFocus and abandonAudioFocus branch on this same version check. On Oreo and
        // later they go through focusHelper, so it must exist before either one is called.
        if (isAtLeastOreo()) focusHelper = FocusHelper(applicationContext)
        // Below Android Q, a missing write-storage grant posts an event for the UI to react to.
        // onStartCommand then ignores every command under the same condition.
        if (!isAtLeastQ() && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            != PackageManager.PERMISSION_GRANTED)
            EventBus.getDefault().post(StoragePermissionEvent())
        // Must stay paired with the unregisterReceiver call at the end of onDestroy. A second
        // registration without it would leak the receiver.
        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    override fun onDestroy() {
        super.onDestroy()
        // In queue mode, the current track id and playback position are saved so the queue can
        // resume there later. A track opened from a path is dropped instead.
        if (!pathInitialized) {
            // The position is read here, before the player is released below. The background block
            // only receives this captured value.
            val pos = mediaPlayer?.currentPosition ?: 0
            runOffMainThread {
                currentTrack?.let {
                    SRDatabase.getInstance(this).queueDao().saveCurrentTrack(it.mediaStoreId, pos)
                }
            }
        } else currentTrack = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // The player is already null at this point, so isPlayingNow is false. The state, metadata
        // and notification published here therefore show a stopped player.
        updatePlayState(false)
        updateSessionMetadata()
        stopForeground(true)
        stopSelf()
        // The companion fields outlive this instance. Resetting the mode flags keeps a later
        // service start from inheriting stale path or queue state.
        pathInitialized = false
        queueLoaded = false
        abandonAudioFocus()
        mediaSession?.isActive = false
        mediaSession?.release()
        sleepTimer?.cancel()
        // The sleep timer does not survive the service. Its stored deadline and selected value are
        // cleared along with the cancel.
        saveValues.setSleepTime(0L)
        saveValues.setSleepTimeSelectedValue(0)
        SRDatabase.database = null
        unregisterReceiver(screenOffReceiver)
    }

    // ── audio callbacks ───────────────────────────────────────────────────────

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Reset returns the player to the idle state, so the next setDataSource call in
        // playTrackById or startPlayback is legal. Returning false makes MediaPlayer also call
        // onCompletion, which may then advance according to the playback setting.
        mediaPlayer!!.reset()
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // A successful prepare restores the retry budget that playTrackById uses up on
        // IOException.
        prepareRetries = 0
        // shouldPlay decides whether a freshly prepared track starts. next, previous, playPause,
        // INIT and PLAY_TRACK set it to true. onCompletion sets it by repeat mode, and
        // startPlayback clears it before falling back to the queue.
        if (shouldPlay) {
            mp!!.start()
            requestAudioFocus()
        } else if (pendingSeekPosition > 0) {
            mediaPlayer?.seekTo(pendingSeekPosition)
            broadcastProgress(pendingSeekPosition / 1000)
            pendingSeekPosition = 0
        }
        // isPlayingNow reads the player, so after start() it is true and updatePlayState starts
        // the progress loop.
        updatePlayState(isPlayingNow)
        showNotification()
    }

    /**
     * focusLossPaused records that focus handling, not the user, paused or ducked playback, so
     * only that case is undone on GAIN. lastFocusChange tells a duck (restore the volume) apart
     * from a pause (resume playback).
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (focusLossPaused) {
                    // Example: a short sound ducks the volume to 0.3, and GAIN restores 1.0
                    // without calling resumePlayback, because the player never paused.
                    if (lastFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
                        mediaPlayer?.setVolume(1f, 1f)
                    else resumePlayback()
                }
                focusLossPaused = false
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // If the user had already paused, the flag is cleared, so a later GAIN leaves
                // playback paused.
                if (isPlayingNow) { focusLossPaused = true; pausePlayback() }
                else focusLossPaused = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducking keeps playing at 30 % volume. The flag is set only if it was playing, so
                // GAIN restores the volume only in that case.
                mediaPlayer?.setVolume(0.3f, 0.3f)
                focusLossPaused = isPlayingNow
            }
        }
        // Stored after handling, so the GAIN branch compares against the change that came before
        // it.
        lastFocusChange = focusChange
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // With autoplay off, the player stays at the end of the finished track, and state and
        // notification are left unchanged.
        if (!saveValues.prefs.getBoolean("autoplay", true)) return
        // The stored setting is 1-based, and subtracting 1 gives modes 0 to 3. Any other stored
        // value throws here. Mode 0 plays through the queue once, mode 1 loops the queue, mode 2
        // repeats the track, and mode 3 reloads the track paused.
        shouldPlay = when (saveValues.getPlaybackSetting() - 1) {
            0 -> !isLastTrack()
            1, 2 -> true
            3 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // Uses the same value as above. Values outside 0 to 3 have already thrown, so no else
        // branch is needed.
        when (saveValues.getPlaybackSetting() - 1) {
            // Example: in mode 0 with 3 tracks, finishing the third sets shouldPlay to false and
            // resets progress to 0. playNextTrack wraps to the first track and prepares it without
            // starting.
            0 -> if (isLastTrack()) { broadcastProgress(0); playNextTrack() } else playNextTrack()
            1 -> playNextTrack()
            2 -> replayCurrentTrack()
            // Mode 3 prepares the same track again with shouldPlay false, so it stays paused at
            // the beginning and progress shows 0.
            3 -> { broadcastProgress(0); replayCurrentTrack() }
        }
    }

    // ── core commands ─────────────────────────────────────────────────────────

    fun pausePlayback() {
        // Creates a player if none exists, so pause() always has a target even before any track
        // was loaded.
        ensureMediaPlayer()
        mediaPlayer!!.pause()
        updatePlayState(false)
        remoteControl?.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED)
        // The state is read back from the player rather than fixed, so the session matches the
        // actual player. Controllers get an unknown position from it.
        val state = if (isPlayingNow) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        val session = mediaSession!!
        val playbackState = PlaybackStateCompat.Builder()
            .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
            .build()
        session.setPlaybackState(playbackState)
    }

    /**
     * In path mode, reloads pathUri into the player and starts it at once. In queue mode it clears
     * shouldPlay and prepares the next queued track without starting it.
     */
    fun startPlayback() {
        if (pathInitialized) {
            ensureMediaPlayer()
            try {
                mediaPlayer!!.apply {
                    reset()
                    setDataSource(applicationContext, pathUri!!)
                    // prepare() blocks until the file is ready, unlike the prepareAsync path in
                    // playTrackById, and start() follows right away.
                    prepare()
                    start()
                }
                requestAudioFocus()
                // On an empty queue first() throws. The catch below swallows it, so the queue
                // trimming and the refresh after it are skipped.
                val track = tracks.first()
                // Trims the queue to the opened track, so next, previous and completion act on a
                // one-element list.
                tracks.clear()
                tracks.add(track)
                currentTrack = track
                // Posted to the main looper, so the task runs on the main thread even when
                // startPlayback is reached from a background block.
                Handler(Looper.getMainLooper()).post(TrackChangedTask(this, 1))
                refreshPlayback()
            } catch (ignored: Exception) {
            }
        } else { shouldPlay = false; playNextTrack() }
    }

    /**
     * Does its work only when a player exists: it posts the queue, reloads the art, persists the
     * track and sends the position in seconds. The play state is published either way.
     */
    fun refreshPlayback() {
        mediaPlayer?.let {
            EventBus.getDefault().post(QueueChangedEvent(tracks))
            // Only the bitmap is kept. The flag that tells real art from the placeholder is
            // dropped here, unlike in updateSessionMetadata.
            albumArt = loadAlbumArt().first
            saveTrackState()
            broadcastProgress(mediaPlayer!!.currentPosition / 1000)
        }
        updatePlayState(isPlayingNow)
    }

    fun updatePlayState(playing: Boolean) {
        // While playing, posts a runnable that re-posts itself every 1000 ms to broadcast the
        // position in seconds. It stops re-posting as soon as the player is no longer playing.
        if (playing) handler.post(object : Runnable {
            override fun run() {
                if (isPlayingNow) {
                    broadcastProgress((mediaPlayer?.currentPosition ?: 0) / 1000)
                    handler.postDelayed(this, 1000L)
                }
            }
        })
        else handler.removeCallbacksAndMessages(null)
        // The notification, session activity and widget/EventBus broadcast run on every call,
        // whether playing or not.
        showNotification()
        mediaSession?.isActive = playing
        broadcastState(playing)
        // The headset and becoming-noisy receiver is registered only while playing, and once.
        if (playing) {
            val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG).also {
                it.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            }
            // A second registration of the same receiver would duplicate deliveries. The
            // IllegalArgumentException only means it was not registered yet.
            try { unregisterReceiver(headsetReceiver) } catch (ignored: IllegalArgumentException) {}
            registerReceiver(headsetReceiver, filter)
        } else {
            // With the receiver removed, headset-plug and becoming-noisy events are not delivered
            // while paused.
            try { unregisterReceiver(headsetReceiver) }
            catch (ignored: IllegalArgumentException) {}
        }
    }

    /**
     * Pushes artist, album, title and artwork of the current track to the legacy remote control.
     * It does nothing without a current track.
     */
    fun updateRemoteControl() {
        if (currentTrack == null) return
        val art = loadAlbumArt().first
        // A copy, so the remote control holds its own bitmap rather than the shared albumArt. This
        // needs remoteControl, which onStartCommand creates; until then it waits for that call.
        val bitmap = art?.copy(art.config!!, true)
            ?: BitmapFactory.decodeResource(resources, R.drawable.ic_current_playing_song_placeholder)
        // With no remote control yet, returns here after the art has already been loaded and
        // copied.
        val editor = remoteControl?.editMetadata(true) ?: return
        editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentTrack?.artist)
        editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentTrack?.album)
        editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, currentTrack?.title)
        editor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap)
        editor.apply()
    }

    /**
     * The widget broadcast is posted to the main looper, and the database work runs through
     * runOffMainThread. The stored current marker is reset first, then the track is written at
     * position 0, or only reset when there is no track or player.
     */
    fun saveTrackState() {
        Handler(Looper.getMainLooper()).post { broadcastState(isPlayingNow) }
        runOffMainThread {
            SRDatabase.getInstance(this).queueDao().resetCurrent()
            if (currentTrack != null && mediaPlayer != null) {
                // The position here is always 0. Only onDestroy saves the real playback position.
                SRDatabase.getInstance(this).queueDao().saveCurrentTrack(currentTrack!!.mediaStoreId, 0)
            }
        }
    }

    /**
     * Must mirror requestAudioFocus. On Oreo and later it abandons the exact request object stored
     * by the last request, and nothing happens if none was stored.
     */
    fun abandonAudioFocus() {
        if (isAtLeastOreo()) {
            focusHelper?.let { helper ->
                helper.request?.let { request -> helper.manager?.abandonAudioFocusRequest(request) }
            }
        } else {
            audioManager?.abandonAudioFocus(this)
        }
    }

    /**
     * The position is in whole seconds. Callers divide milliseconds by 1000, for example 61500 ms
     * becomes 61.
     */
    fun broadcastProgress(position: Int) {
        EventBus.getDefault().post(ProgressUpdatedEvent(position))
    }

    /**
     * An explicit intent to the widget class carries the flag under IS_PLAYING. In-app listeners
     * get the same flag as a FlagRef event.
     */
    fun broadcastState(isPlaying: Boolean) {
        val updateIntent = Intent(this, SRWidget::class.java).apply {
            putExtra("IS_PLAYING", isPlaying)
            action = "TRACK_STATE_CHANGED"
        }
        sendBroadcast(updateIntent)
        EventBus.getDefault().post(FlagRef(isPlaying))
    }

    fun requestAudioFocus() {
        if (isAtLeastOreo()) {
            focusHelper?.let {
                val attrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
                // A new request is built on each call and stored on the helper, so
                // abandonAudioFocus can release that same object.
                it.request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(attrs)
                    .build()
                it.manager?.requestAudioFocus(it.request!!)
            }
        } else {
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    /**
     * Setting shouldPlay lets onPrepared start the newly prepared track. The remote control then
     * gets the new metadata.
     */
    fun next() { shouldPlay = true; playNextTrack(); updateRemoteControl() }

    /**
     * Within the first 5000 ms of any track but the first, goes to the preceding track. Otherwise
     * it restarts the current one. Example: 3 s into index 2 plays index 1, and at 12 s index 2
     * restarts. An empty queue stops playback.
     */
    fun previous() {
        shouldPlay = true
        if (tracks.isNotEmpty()) {
            ensureMediaPlayer()
            val currentPos = tracks.indexOfFirst { currentTrack != null && it.mediaStoreId == currentTrack!!.mediaStoreId }
            if (currentPos != 0 && currentPos != -1 && mediaPlayer!!.currentPosition <= 5000)
                playTrackById(tracks[currentPos - 1].mediaStoreId)
            else replayCurrentTrack()
        } else stopPlayback()
        updateRemoteControl()
    }

    fun replayCurrentTrack() {
        // Prepares the track again from the start through playTrackById. Whether it plays depends
        // on the shouldPlay value the caller set, and nothing happens without a current track.
        currentTrack?.let { playTrackById(it.mediaStoreId) }
    }

    /**
     * shouldPlay matters when resumePlayback finds no current track and prepares one through
     * playNextTrack. onPrepared then starts it.
     */
    fun playPause() { shouldPlay = true; if (isPlayingNow) pausePlayback() else resumePlayback() }

    /**
     * Pauses instead of releasing, so the player stays reusable. The current track is cleared and
     * a stopped state with placeholder art is published.
     */
    fun stopPlayback() {
        mediaPlayer?.pause()
        abandonAudioFocus()
        currentTrack = null
        updateSessionMetadata()
        updatePlayState(false)
        // If no queue was loaded yet, switches to queue mode and loads the database queue in the
        // background. The null intent selects no current track.
        if (!queueLoaded) {
            pathInitialized = false
            runOffMainThread { loadQueue(null) }
        }
    }

    fun skipSeconds(forward: Boolean) {
        mediaPlayer?.let {
            // Jumps 10000 ms either way and then resumes even if paused. Example: forward from
            // 42000 ms seeks to 52000 ms.
            val pos = if (forward) it.currentPosition + 10000 else it.currentPosition - 10000
            mediaPlayer!!.seekTo(pos)
            resumePlayback()
        }
    }

    fun resumePlayback() {
        // An empty queue goes through stopPlayback, which may load the database queue, and nothing
        // starts now.
        if (tracks.isEmpty()) {
            stopPlayback()
            return
        }
        ensureMediaPlayer()
        if (currentTrack == null) {
            // With no current track, the next one is only prepared here, and onPrepared starts it
            // because callers set shouldPlay.
            playNextTrack()
        } else {
            mediaPlayer!!.start()
            requestAudioFocus()
        }
        // Called in both branches. While a track is still preparing, the progress loop finds
        // isPlayingNow false and stops, and onPrepared publishes the state again later.
        updatePlayState(true)
        // Reapplies the saved speed after each resume. applyPlaybackSpeed sets it only while the
        // player is actually playing.
        applyPlaybackSpeed()
        remoteControl?.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING)
        // Read from the player, so in the preparing case the session reports paused until
        // showNotification runs from onPrepared.
        val state = if (isPlayingNow) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        val session = mediaSession!!
        val playbackState = PlaybackStateCompat.Builder()
            .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
            .build()
        session.setPlaybackState(playbackState)
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    fun isLastTrack(): Boolean {
        // Queues of 0 or 1 tracks always count as last. Otherwise the result is true only when the
        // current id equals the final entry's id, and false with no current track. Example: 4
        // tracks with index 3 current gives true.
        val size = tracks.size
        if (size != 0 && size != 1) {
            val track = currentTrack ?: return false
            if (track.mediaStoreId != tracks.last().mediaStoreId) return false
        }
        return true
    }

    /**
     * Creates the shared player lazily. Code that uses mediaPlayer!! outside a null check calls
     * this first.
     */
    fun ensureMediaPlayer() {
        if (mediaPlayer != null) return
        mediaPlayer = MediaPlayer().apply {
            // The player keeps a partial wake lock while playing, so the CPU stays awake with the
            // screen off. This needs the WAKE_LOCK permission.
            setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@SRPlayMusicService)
            setOnCompletionListener(this@SRPlayMusicService)
            setOnErrorListener(this@SRPlayMusicService)
        }
    }

    /**
     * Caches the art for the notification and persists the track state. The session only gets art
     * when it is real, and the placeholder is sent as null.
     */
    fun updateSessionMetadata() {
        val art = loadAlbumArt()
        albumArt = art.first
        saveTrackState()
        val sessionArt = if (art.second) art.first else null
        // Only the art key is set, so the session metadata carries no title or artist.
        val metadata = MediaMetadataCompat.Builder()
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, sessionArt)
            .build()
        mediaSession?.setMetadata(metadata)
    }

    @SuppressLint("NewApi")
    fun applyPlaybackSpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
            // The speed preference is copied into playbackSpeed even when the player is paused.
            playbackSpeed = saveValues.prefs.getFloat("PLAYBACK_SPEED", 1.0f)
            if (mediaPlayer!!.isPlaying) {
                try {
                    mediaPlayer!!.playbackParams = mediaPlayer!!.playbackParams
                        .setSpeed(saveValues.prefs.getFloat("PLAYBACK_SPEED", 1.0f))
                } catch (ignored: Exception) {}
            }
        }
    }

    /**
     * Resets the player, makes the matching queue entry current, sets its source and prepares
     * asynchronously, and onPrepared decides whether to start. An id not in the queue, such as the
     * -1 from playNextTrack, leaves the player reset and currentTrack unchanged.
     */
    fun playTrackById(id: Long) {
        if (tracks.isEmpty()) { stopPlayback(); return }
        ensureMediaPlayer()
        val mp = mediaPlayer ?: return
        mp.reset()
        val selected = tracks.find { it.mediaStoreId == id } ?: return
        currentTrack = selected
        Handler(Looper.getMainLooper()).post(TrackChangedTask(this, 1))
        try {
            // Tracks built from paths in loadQueue's fallback have mediaStoreId 0, so they are
            // opened by file URI rather than by MediaStore content URI.
            val uri = if (selected.mediaStoreId == 0L) {
                Uri.fromFile(File(currentTrack!!.path))
            } else {
                ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, currentTrack!!.mediaStoreId)
            }
            mediaPlayer!!.setDataSource(applicationContext, uri)
            mediaPlayer!!.prepareAsync()
            // Runs before preparation finishes, so metadata and the saved state reflect the new
            // track at once.
            updateSessionMetadata()
        } catch (ignored: IOException) {
            // An unreadable source is treated as gone: its row is deleted through trackDao in the
            // background and the next track is tried.
            currentTrack?.let { track ->
                runOffMainThread {
                    SRDatabase.getInstance(this).trackDao().deleteById(track.mediaStoreId)
                }
            }
            // At most 3 advances in a row. Example: after three failures the fourth does not
            // advance, until a successful prepare resets the count in onPrepared.
            if (prepareRetries < 3) {
                prepareRetries++
                playNextTrack()
            }
        } catch (ignored: Exception) {}
    }

    fun playNextTrack() {
        // In path mode, moving to the next track restarts the opened file instead of walking a
        // queue.
        if (pathInitialized) {
            startPlayback()
            return
        }
        var nextId = -1L
        when (tracks.size) {
            0 -> {}
            // With a single queued track, the same track is prepared again.
            1 -> nextId = tracks.first().mediaStoreId
            else -> {
                val currentPos = tracks.indexOfFirst { currentTrack != null && it.mediaStoreId == currentTrack!!.mediaStoreId }
                // Wraps to the start. Example: with 5 tracks and the current one at index 4, index
                // 0 plays next. A current track missing from the queue leaves nextId at -1, which
                // matches nothing in playTrackById; with no current track, index 0 plays.
                val nextIndex = (currentPos + 1) % tracks.size
                if (currentPos != -1 || currentTrack == null) nextId = tracks[nextIndex].mediaStoreId
            }
        }
        playTrackById(nextId)
    }

    /**
     * Callers in onStartCommand invoke it inside runOffMainThread. Example: queue rows for ids 7,
     * 3 and 9, with only 3 and 7 stored as tracks, give [track 7, track 3].
     */
    fun loadTracksFromDb(): ArrayList<SRTrack> {
        val result = arrayListOf<SRTrack>()
        val db = SRDatabase.getInstance(this)
        val recentTracks = db.trackDao().getAll()
        // Queue order follows the queueDao rows; rows without a matching recent track are
        // dropped.
        val recent = db.queueDao().getAll()
        val availableTracks = recent.mapNotNull { item ->
            recentTracks.firstOrNull { it.mediaStoreId == item.trackId }
        }
        result.addAll(availableTracks)
        return result
    }

    /**
     * In path mode, resolves pathUri to a file path, builds a one-track queue from MediaStore or
     * direct metadata, and leaves currentTrack null. Otherwise it loads the database queue and
     * picks the intent's track_id. Both branches then prepare the player and notification and mark
     * the queue loaded.
     */
    fun loadQueue(intent: Intent?) {
        // Cleared first, so until the load finishes other code sees an empty queue and no current
        // track.
        tracks.clear()
        currentTrack = null
        val uri = pathUri
        if (pathInitialized && uri != null) {
            val scheme = uri.scheme
            val rawPath: String?
            when {
                // A file URI already carries the path.
                scheme == "file" -> rawPath = uri.path
                // Downloads documents with a numeric id are looked up through the public downloads
                // URI, falling back to the original URI. Non-numeric ids go straight to the
                // original URI.
                uri.authority == "com.android.providers.downloads.documents" -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val downloadsPattern = Pattern.compile("[0-9]+")
                    rawPath = if (!downloadsPattern.matcher(docId).matches()) {
                        FilePathUtils.getDataColumn(this, uri, null, null)
                    } else {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), docId.toLong())
                        FilePathUtils.getDataColumn(this, contentUri, null, null)
                            ?: FilePathUtils.getDataColumn(this, uri, null, null)
                    }
                }
                uri.authority == "com.android.externalstorage.documents" -> {
                    // The document id has the form volume:relative path. Example:
                    // "primary:Music/a.mp3" maps to the external storage directory plus
                    // "/Music/a.mp3", and other volumes go through getDataColumn.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val storageId = split[0]
                    rawPath = if (storageId.equals("primary", ignoreCase = true))
                        Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
                    else FilePathUtils.getDataColumn(this, uri, null, null)
                }
                // Any other authority, except media documents, is resolved by querying the URI
                // itself.
                uri.authority != "com.android.providers.media.documents" ->
                    rawPath = FilePathUtils.getDataColumn(this, uri, null, null)
                else -> {
                    // The id has the form type:row. The type picks the MediaStore table, with
                    // anything other than video or audio falling to images, and the row is matched
                    // against _id. Example: "audio:42" queries the audio table with _id 42.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val selectionArr = split.dropLastWhile { it.isEmpty() }.toTypedArray()
                    val contentUri = when (selectionArr[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(selectionArr[1])
                    rawPath = FilePathUtils.getDataColumn(this, contentUri, selection, selectionArgs)
                        ?: FilePathUtils.getDataColumn(this, uri, null, null)
                }
            }
            val finalPath = rawPath ?: ""
            val scanHelper = MediaScanHelper(this)
            // Holds exactly one path here, so the chunk loop below runs once, for index 0 up to 1.
            val paths = arrayListOf(finalPath)
            val mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // BUCKET_DISPLAY_NAME is requested only on Q and later, and the cursor loop below
            // never reads it.
            val cols = arrayListOf(
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.ALBUM_ID
            ).also { if (isAtLeastQ()) it.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME) }
            // Paths that the media store query below does not resolve stay in this set
            val uniquePaths = HashSet<String>()
            for (p in paths) uniquePaths.add(p)
            val foundTracks = ArrayList<SRTrack>(paths.size)
            // Read from the "Prefs" store with default 2. Both the MediaStore and the fallback
            // tracks pass it to getProperTitle.
            val showFilename = scanHelper.context
                .getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                .getInt("show_filename", 2)
            // Query the media store in chunks of 50 paths
            val chunkCount = paths.size / 50
            for (chunkIndex in 0..chunkCount) {
                val chunk = paths.subList(chunkIndex * 50, Math.min((chunkIndex + 1) * 50, paths.size))
                // One placeholder per path. Example: 3 paths give "?,?,?".
                val placeholders = "?" + ",?".repeat(Math.max(chunk.size - 1, 0))
                val selection = "_data IN ($placeholders)"
                val selectionArgs = chunk.toTypedArray()
                scanHelper.context.queryCursor(mediaUri, cols.toTypedArray(), selection, selectionArgs) { cursor ->
                    val trackPath = cursor.getStringValue(MediaStore.Audio.Media.DATA) ?: ""
                    // These tracks carry the MediaStore _id, so playTrackById opens them by
                    // content URI. Duration is rounded to seconds, for example 185600 ms becomes
                    // 186.
                    val track = SRTrack(
                        0L, cursor.getIntValue(MediaStore.Audio.Media._ID).toLong(),
                        cursor.getStringValue(MediaStore.Audio.Media.TITLE) ?: "<unknown>",
                        cursor.getStringValue(MediaStore.Audio.Media.ARTIST) ?: "<unknown>",
                        trackPath,
                        Math.round(cursor.getIntValue(MediaStore.Audio.Media.DURATION) / 1000.0).toInt(),
                        cursor.getStringValue(MediaStore.Audio.Media.ALBUM) ?: "", "", 0, 0, "", "NA", 0L, 0
                    )
                    track.title = track.getProperTitle(showFilename)
                    foundTracks.add(track)
                    // Removing matched paths leaves only unresolved ones for the per-path fallback
                    // below.
                    uniquePaths.remove(trackPath)
                }
            }
            // For each unresolved path, title, artist and duration are each tried first from a
            // resolver query, then from MediaMetadataRetriever, then set to "<unknown>" or 0.
            for (p in uniquePaths) {
                val context = scanHelper.context
                val titleUri = scanHelper.getFileUri(p)
                val titleSelection = if (p.startsWith("content://")) "_id = ?" else "_data = ?"
                val titleArgs = if (p.startsWith("content://")) arrayOf(p.substringAfterLast("/")) else arrayOf(p)
                // return@run leaves with the cursor value as soon as a row exists, skipping the
                // retriever. A null column value then falls straight to "<unknown>".
                val displayName = run {
                    try {
                        context.contentResolver.query(titleUri, arrayOf("title"), titleSelection, titleArgs, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst()) return@run cursor.getStringValue("title")
                            }
                    } catch (ignored: Exception) {}
                    try {
                        // Each field opens its own retriever on the path.
                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(p)
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                    } catch (ignored: Exception) {
                        null
                    }
                } ?: "<unknown>"

                val artistUri = scanHelper.getFileUri(p)
                val artistSelection = if (p.startsWith("content://")) "_id = ?" else "_data = ?"
                val artistArgs = if (p.startsWith("content://")) arrayOf(p.substringAfterLast("/")) else arrayOf(p)
                val artistName = run {
                    try {
                        context.contentResolver.query(artistUri, arrayOf("artist"), artistSelection, artistArgs, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst()) return@run cursor.getStringValue("artist")
                            }
                    } catch (ignored: Exception) {}
                    try {
                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(p)
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    } catch (ignored: Exception) {
                        null
                    }
                } ?: "<unknown>"

                val durationUri = scanHelper.getFileUri(p)
                val durationSelection = if (p.startsWith("content://")) "_id = ?" else "_data = ?"
                val durationArgs = if (p.startsWith("content://")) arrayOf(p.substringAfterLast("/")) else arrayOf(p)
                // Resolver durations are in milliseconds, rounded to seconds. The retriever string
                // is also in milliseconds, for example "245600" becomes 246. A missing string
                // throws, is caught, and ends as 0.
                val durationSeconds = run {
                    try {
                        context.contentResolver.query(durationUri, arrayOf("duration"), durationSelection, durationArgs, null)
                            ?.use { cursor ->
                                if (cursor.moveToFirst())
                                    return@run Math.round(cursor.getIntValue("duration") / 1000.0).toInt()
                            }
                    } catch (ignored: Exception) {}
                    try {
                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(p)
                        val durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        Math.round(durationText!!.toInt() / 1000.0f)
                    } catch (ignored: Exception) {
                        null
                    }
                } ?: 0

                // Fallback tracks get mediaStoreId 0, so playTrackById opens them by file URI from
                // their path.
                val track = SRTrack(0L, 0L, displayName, artistName, p, durationSeconds,
                    "", "", 0, 0, "", "NA", 0L, 0)
                track.title = track.getProperTitle(showFilename)
                foundTracks.add(track)
            }
            // Only the first found track is queued, whatever the queries returned.
            val addedTrack = foundTracks.firstOrNull()
            addedTrack?.apply {
                if (title.isEmpty()) title = pathUri?.toString()?.getFilenameFromPath() ?: ""
                // A zero duration is read again from pathUri itself with a context-based
                // retriever, which also accepts content URIs.
                if (duration == 0) {
                    try {
                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(this@SRPlayMusicService, pathUri)
                        val durationText = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        duration = Math.round(durationText!!.toInt() / 1000.0f)
                    } catch (ignored: Exception) {}
                }
                // currentTrack stays null in this branch, so INIT_PATH then calls startPlayback,
                // which makes the queued track current.
                tracks.add(this)
            }
        } else {
            tracks = loadTracksFromDb()
            // A null intent or missing extra selects no track, unless one happens to have that id.
            val trackId = intent?.getLongExtra("track_id", -1L)
            currentTrack = tracks.find { it.mediaStoreId == trackId }
            // Shuffled after choosing the current track, so that track is moved to index 0.
            shuffleQueue()
        }
        // Clears focus memory, so a later focus gain does not resume a queue that was just loaded.
        focusLossPaused = false
        ensureMediaPlayer()
        showNotification()
        // Stops stopPlayback from reloading the queue. onDestroy clears it again.
        queueLoaded = true
        currentTrack?.let {
            // Stored as Gson JSON under last_played_track_data, only when a current track was
            // chosen, so path mode writes nothing.
            val json = Gson().toJson(it)
            saveValues.prefs.edit().putString("last_played_track_data", json).apply()
        }
    }

    /**
     * With shuffle on, randomizes the order and pins the current track at index 0, so
     * playNextTrack continues from index 1. With shuffle off the database order stays.
     */
    fun shuffleQueue() {
        if (saveValues.isShuffle()) {
            tracks.shuffle()
            currentTrack?.let { tracks.remove(it); tracks.add(0, it) }
        }
    }

    /**
     * Returns the bitmap with true for real art, or the tinted placeholder with false. Sources are
     * tried in order: embedded picture, folder image, album art URI, content thumbnail,
     * placeholder.
     */
    @SuppressLint("NewApi")
    fun loadAlbumArt(): Pair<Bitmap?, Boolean> {
        val path = currentTrack?.path ?: ""
        if (File(path).exists()) {
            try {
                try {
                    val mediaRetriever = MediaMetadataRetriever().apply {
                        setDataSource(currentTrack!!.path)
                    }
                    val artBytes = mediaRetriever.embeddedPicture
                    mediaRetriever.release()
                    if (artBytes != null) {
                        val options = BitmapFactory.Options()
                        var artBitmap = BitmapFactory.decodeByteArray(artBytes, 0, artBytes.size, options)
                        artBitmap?.let {
                            // Scales down only when taller than twice artSize, keeping the aspect
                            // ratio. Example: artSize 400 and a 1200×1000 image give 480×400,
                            // while images up to 800 tall stay as they are.
                            if (it.height > artSize * 2) {
                                val ratio = it.width.toFloat() / it.height.toFloat()
                                artBitmap = Bitmap.createScaledBitmap(it,
                                    (artSize * ratio).toInt(), artSize, false)
                            }
                            return artBitmap to true
                        }
                    }
                } catch (ignored: OutOfMemoryError) {
                } catch (ignored: Exception) {}
                try {
                    val parent = File(currentTrack!!.path).parent
                    val albumPath = parent.trimEnd('/')
                    // Checked in this order, and the first existing file that decodes wins.
                    val candidateNames = arrayListOf("folder.jpg", "albumart.jpg", "cover.jpg")
                    for (candidate in candidateNames) {
                        val name = "$albumPath/$candidate"
                        val folderFile = File(name)
                        if (folderFile.exists()) {
                            var artBitmap = BitmapFactory.decodeFile(name)
                            artBitmap?.let {
                                if (it.height > artSize * 2) {
                                    val ratio = it.width.toFloat() / it.height.toFloat()
                                    artBitmap = Bitmap.createScaledBitmap(it,
                                        (artSize * ratio).toInt(), artSize, false)
                                }
                                return artBitmap to true
                            }
                        }
                    }
                } catch (ignored: Exception) {}
            } catch (ignored: Error) {}
        }
        if (isAtLeastQ()
            && currentTrack?.albumArtUri?.startsWith("content://") == true) {
            try {
                val albumArtUri = Uri.parse(currentTrack!!.albumArtUri)
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, albumArtUri)
                return bitmap to true
            } catch (ignored: Exception) {}
        }
        if (isAtLeastQ()
            && currentTrack?.path?.startsWith("content://") == true) {
            try {
                // The thumbnail is requested within 100×100 bounds.
                val bounds = Size(100, 100)
                val artUri = Uri.parse(currentTrack!!.path)
                val bitmap = contentResolver.loadThumbnail(artUri, bounds, null)
                return bitmap to true
            } catch (ignored: Exception) {}
        }
        // Built once and cached in the companion, so it keeps the primary color from its first
        // build.
        if (defaultArt == null) {
            val bgColor = saveValues.getPrimaryColor()
            val vector = resources.getDrawable(R.drawable.ic_music_place_holder)
            // Drawn at the vector's intrinsic size and tinted with SRC_IN, so only the shape takes
            // the color.
            val bitmap = Bitmap.createBitmap(vector.intrinsicWidth, vector.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vector.setBounds(0, 0, canvas.width, canvas.height)
            vector.colorFilter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
            vector.draw(canvas)
            defaultArt = bitmap
        }
        return defaultArt to false
    }

    /**
     * Builds the media-style notification from currentTrack and albumArt, goes foreground, drops
     * the foreground state shortly after if paused, and then updates the session's playback state.
     */
    fun showNotification() {
        val trackTitle = currentTrack?.title ?: ""
        val artistName = currentTrack?.artist ?: ""
        val playIconRes = if (isPlayingNow) R.drawable.ic_pause_vector else R.drawable.ic_play_vector
        var whenTime = 0L
        var showWhen = false
        var usesChronometer = false
        var ongoing = false
        if (isPlayingNow) {
            // Backdating the time by the position makes the chronometer show elapsed track time.
            // Example: 90000 ms in, it starts at 1:30.
            whenTime = System.currentTimeMillis() - (mediaPlayer?.currentPosition ?: 0)
            showWhen = true
            usesChronometer = true
            ongoing = true
        }
        if (isAtLeastOreo()) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists keeps the existing channel, so repeating
            // this on every call is harmless.
            val channel = NotificationChannel(
                CHANNEL_ID,
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        // A recycled bitmap cannot be drawn, so a fresh placeholder replaces it in albumArt.
        if (albumArt?.isRecycled == true) {
            val tintColor = saveValues.getPrimaryColor()
            val vector = resources.getDrawable(R.drawable.ic_music_place_holder)
            val bitmap = Bitmap.createBitmap(vector.intrinsicWidth, vector.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vector.setBounds(0, 0, canvas.width, canvas.height)
            vector.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            vector.draw(canvas)
            albumArt = bitmap
        }

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID).apply {
            setContentTitle(trackTitle)
            setContentText(artistName)
            setSmallIcon(R.drawable.ic_music_place_holder)
            setLargeIcon(albumArt)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setWhen(whenTime)
            setAutoCancel(false)
            setShowWhen(showWhen)
            setUsesChronometer(usesChronometer)
            val mainIntent = Intent(this@SRPlayMusicService, MainActivity::class.java)
            // From Android 12, a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE, hence
            // the version split.
            val contentIntent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.getActivity(this@SRPlayMusicService, 0, mainIntent,
                        PendingIntent.FLAG_MUTABLE)
                else
                    PendingIntent.getActivity(this@SRPlayMusicService, 0, mainIntent,
                        PendingIntent.FLAG_ONE_SHOT)
            setContentIntent(contentIntent)
            setOngoing(ongoing)
            setChannelId(CHANNEL_ID)
            setCategory(NotificationCompat.CATEGORY_SERVICE)
            setColor(ContextCompat.getColor(this@SRPlayMusicService, R.color.black))
            val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle().run {
                // Indexes 0, 1 and 2 refer to the three actions added below in order: previous,
                // play/pause and next.
                setShowActionsInCompactView(0, 1, 2)
                setMediaSession(mediaSession?.sessionToken)
            }
            setStyle(mediaStyle)
            addAction(R.drawable.ic_previous_vector, getString(R.string.previous),
                buildActionIntent("com.sr.musicplayer.action.PREVIOUS"))
            addAction(playIconRes, getString(R.string.playpause),
                buildActionIntent("com.sr.musicplayer.action.PLAYPAUSE"))
            addAction(R.drawable.ic_next_vector, getString(R.string.next),
                buildActionIntent("com.sr.musicplayer.action.NEXT"))
        }.build()

        startForeground(FOREGROUND_SERVICE_ID, notification)
        // Give the notification a moment before leaving the foreground state so it can be dismissed
        Handler(Looper.getMainLooper()).postDelayed({
            // isPlayingNow is read again when this runs, so a resume within 200 ms keeps the
            // service in the foreground.
            if (!isPlayingNow) stopForeground(false)
        }, 200L)

        val playState = if (isPlayingNow) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        try {
            val session = mediaSession!!
            val state = PlaybackStateCompat.Builder()
                .setState(playState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
                .build()
            session.setPlaybackState(state)
        } catch (ignored: IllegalStateException) {
        }
    }

    /**
     * All three actions use request code 0 but different action strings. Intents that differ by
     * action count as different, so each button gets its own PendingIntent.
     */
    fun buildActionIntent(action: String): PendingIntent {
        val intent = Intent(this, ControlActionsListener::class.java).apply { this.action = action }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        else
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
    }

    /**
     * Same as refreshSpeedAndQueue.
     */
    fun refreshAfterTrackChange() = refreshSpeedAndQueue()

    fun refreshSpeedAndQueue() {
        applyPlaybackSpeed()
        // Posted to the main looper, so queue subscribers are notified on the main thread.
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(QueueChangedEvent(tracks)) }
    }

    // ── onStartCommand ────────────────────────────────────────────────────────

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent is ignored.
        intent ?: return START_NOT_STICKY
        // Same permission gate as in onCreate. Without the grant below Q, every command is
        // ignored.
        if (!isAtLeastQ() && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
            != PackageManager.PERMISSION_GRANTED)
            return START_NOT_STICKY
        // Every command clears the focus-loss memory, so a later focus gain does not resume on its
        // own.
        focusLossPaused = false
        lastFocusChange = AudioManager.AUDIOFOCUS_GAIN
        val action = intent.action
        // A service started with startForegroundService must call startForeground soon. Other
        // commands therefore show a placeholder at once, which the showNotification call at the
        // end replaces under the same id.
        if (isAtLeastOreo() && action !in
            listOf("com.sr.musicplayer.action.NEXT",
                "com.sr.musicplayer.action.PREVIOUS",
                "com.sr.musicplayer.action.PLAYPAUSE")) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = resources.getString(R.string.app_name)
            val channel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(false)
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID).apply {
                setContentTitle(resources.getString(R.string.app_name))
                setContentText("In progress")
                setSmallIcon(R.drawable.ic_music_place_holder)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setPriority(NotificationCompat.PRIORITY_MAX)
                setChannelId(CHANNEL_ID)
                setCategory(NotificationCompat.CATEGORY_SERVICE)
            }.build()
            startForeground(FOREGROUND_SERVICE_ID, notification)
        }
        action?.let {
            when (it) {
                "com.sr.musicplayer.action.INIT_PATH" -> {
                    // Only a different URI reloads the queue and starts it. The same URI just
                    // refreshes.
                    pathInitialized = true
                    if (pathUri != intent.data) {
                        pathUri = intent.data
                        loadQueue(intent)
                        // After path-mode loadQueue, currentTrack is null, so the opened file
                        // starts synchronously here.
                        if (currentTrack == null) startPlayback()
                        refreshPlayback()
                    } else { refreshPlayback() }
                }
                "com.sr.musicplayer.action.PAUSE" -> pausePlayback()
                "com.sr.musicplayer.action.INIT" -> {
                    // Queue mode: loads the queue in the background, then plays the intent's
                    // track_id. If no queued track matches, replayCurrentTrack does nothing.
                    pathInitialized = false
                    runOffMainThread { loadQueue(intent); shouldPlay = true; replayCurrentTrack() }
                }
                "com.sr.musicplayer.action.INIT_QUEUE" -> runOffMainThread {
                    // Replaces only the list. The current track and player are left as they are.
                    tracks = loadTracksFromDb()
                    shuffleQueue()
                }
                "com.sr.musicplayer.action.PLAYPAUSE" -> playPause()
                "com.sr.musicplayer.action.NEXT" -> next()
                "com.sr.musicplayer.action.PREVIOUS" -> previous()
                "com.sr.musicplayer.action.BROADCAST_STATUS" -> {
                    // Re-sends what a newly attached screen needs: play state, saved track, speed
                    // and queue, and the position in seconds.
                    val isPlaying = mediaPlayer?.isPlaying ?: false
                    broadcastState(isPlaying)
                    saveTrackState()
                    refreshSpeedAndQueue()
                    broadcastProgress((mediaPlayer?.currentPosition ?: 0) / 1000)
                }
                "com.sr.musicplayer.action.UPDATE_NEXT_TRACK" -> refreshSpeedAndQueue()
                "com.sr.musicplayer.action.FINISH" -> {
                    // Progress is reset before stopping. onDestroy then saves the position and
                    // releases the player.
                    broadcastProgress(0); stopSelf()
                }
                "com.sr.musicplayer.action.FINISH_IF_NOT_PLAYING" -> {
                    if (!isPlayingNow) { broadcastProgress(0); stopSelf() }
                }
                "com.sr.musicplayer.action.REFRESH_LIST" -> runOffMainThread {
                    tracks = loadTracksFromDb()
                    shuffleQueue()
                }
                "com.sr.musicplayer.action.SET_PROGRESS" -> {
                    // The progress extra is in seconds, and its default keeps the current spot.
                    // Example: 75 seeks to 75000 ms, and playback resumes either way.
                    mediaPlayer?.let { mp ->
                        val progress = intent.getIntExtra("progress", mp.currentPosition / 1000)
                        mediaPlayer!!.seekTo(progress * 1000)
                        resumePlayback()
                    }
                }
                "com.sr.musicplayer.action.PLAY_TRACK" -> {
                    // Path mode restarts the opened file. Queue mode plays the track_id from the
                    // queue.
                    if (pathInitialized) {
                        startPlayback()
                    } else {
                        shouldPlay = true
                        playTrackById(intent.getLongExtra("track_id", 0L))
                        saveTrackState()
                    }
                    mediaSession?.isActive = true
                }
                "com.sr.musicplayer.action.SKIP_FORWARD" -> skipSeconds(true)
                "com.sr.musicplayer.action.SKIP_BACKWARD" -> skipSeconds(false)
                "com.sr.musicplayer.action.EDIT" -> {
                    // The cast throws if the extra is missing or not a track. Only currentTrack is
                    // replaced, not the queue entry, and then art and session are refreshed.
                    val editedTrack = intent.getSerializableExtra("edited_track") as Serializable
                    currentTrack = editedTrack as SRTrack
                    updateSessionMetadata()
                }
                "com.sr.musicplayer.action.SET_PLAYBACK_SPEED" -> applyPlaybackSpeed()
                "start_sleep_timer" -> {
                    // sleep_time holds an absolute deadline, and the timer runs for the time left
                    // plus 1000 ms. Example: a deadline 10 minutes away gives 601000 ms.
                    // Cancelling first keeps a single timer.
                    val millisLeft = saveValues.prefs.getLong("sleep_time", 0L) - System.currentTimeMillis() + 1000L
                    sleepTimer?.cancel()
                    sleepTimer = object : CountDownTimer(millisLeft, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {}
                        override fun onFinish() {
                            saveValues.setSleepTime(0L)
                            pausePlayback()
                        }
                    }.start()
                }
                "stop_sleep_timer" -> {
                    // Clears both stored values and cancels the timer, so the next
                    // start_sleep_timer reads a fresh deadline.
                    saveValues.setSleepTime(0L)
                    saveValues.setSleepTimeSelectedValue(0)
                    sleepTimer?.cancel()
                }
            }
        }
        // Passes ACTION_MEDIA_BUTTON intents to the session callback, and ignores intents without
        // a key event.
        MediaButtonReceiver.handleIntent(mediaSession!!, intent)
        showNotification()
        // The media-button receiver is registered again on every command. The remote control
        // client is created and registered only once.
        val name = ComponentName(packageName, MusicIntentReceiver1::class.java.name)
        componentName = name
        MediaButtonHelper.registerMediaButtonEventReceiverCompat(audioManager, name)
        if (remoteControl == null) {
            val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
                component = componentName
            }
            // Android 12 and later require an explicit mutability flag.
            remoteControl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                RemoteControlWrapper(PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE))
            else
                RemoteControlWrapper(PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_ONE_SHOT))
            RemoteControlHelper.registerRemoteControlClient(audioManager, remoteControl)
        }
        // Previous, pause, stop and next transport controls
        remoteControl!!.setTransportControlFlags(177)
        // remoteControl exists from here on, so the current metadata can be pushed.
        updateRemoteControl()
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Static state shared with other components, outliving single service instances: player,
     * session, queue, current track and mode flags.
     */
    companion object {
        const val CHANNEL_ID = "music_player_channel"
        /**
         * Every startForeground call uses this id, so the placeholder and track notifications
         * replace each other.
         */
        const val FOREGROUND_SERVICE_ID = 78

        var shouldPlay = true
        /**
         * Starts at 0. onStartCommand sets it to AUDIOFOCUS_GAIN, and onAudioFocusChange stores
         * each change after handling it.
         */
        @JvmField var lastFocusChange = 0
        /**
         * True plays the single file at pathUri, and false plays the database queue. INIT_PATH,
         * INIT, stopPlayback and onDestroy set it.
         */
        var pathInitialized = false
        var pathUri: Uri? = null
        var queueLoaded = false
        /**
         * Consecutive IOException advances in playTrackById, capped at 3 and reset in onPrepared.
         */
        var prepareRetries = 0
        /**
         * In milliseconds. onPrepared applies it once, only when not auto-starting.
         */
        var pendingSeekPosition = 0
        @JvmField var focusLossPaused = false
        /**
         * Some paths replace the whole list instead of mutating it, so code holding the old
         * reference does not see the new queue.
         */
        @JvmField var tracks = arrayListOf<SRTrack>()
        /**
         * Art last given to the notification. showNotification replaces it with a placeholder when
         * it has been recycled.
         */
        var albumArt: Bitmap? = null
        var defaultArt: Bitmap? = null
        @JvmField var currentTrack: SRTrack? = null
        @JvmField var instance: SRPlayMusicService? = null
        var artSize = 0
        var audioManager: AudioManager? = null
        var mediaSession: MediaSessionCompat? = null
        var mediaPlayer: MediaPlayer? = null
        var sleepTimer: CountDownTimer? = null
        var focusHelper: FocusHelper? = null
        var playbackSpeed = 1.0f
        /**
         * A single static instance, so updatePlayState registers and unregisters the same object
         * across calls.
         */
        val headsetReceiver = HeadsetPlugReceiver()
        /**
         * Bound to the looper of the thread that first initializes the companion. Stopping
         * playback removes all its messages, including the progress loop.
         */
        val handler = Handler()

        /**
         * Read from the player each time, and false when there is no player.
         */
        @JvmStatic val isPlayingNow: Boolean get() = mediaPlayer?.isPlaying ?: false
    }
}
