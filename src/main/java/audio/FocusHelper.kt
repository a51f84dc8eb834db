/*
 * manager is fetched once at construction and may be null; request stays null until the service
 * stores one.
 */
package audio

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * Holds the audio focus request of the service (Oreo and later) so the same object is abandoned.
 */
class FocusHelper(context: Context) {
    var request: AudioFocusRequest? = null
    val manager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
}
