/*
 * Registers a media-button receiver component through the deprecated AudioManager call; a null
 * AudioManager makes this a no-op.
 */
package mediacontrol

import android.content.ComponentName
import android.media.AudioManager

@Suppress("DEPRECATION")
object MediaButtonHelper {
    fun registerMediaButtonEventReceiverCompat(audioManager: AudioManager?, receiver: ComponentName) {
        audioManager?.registerMediaButtonEventReceiver(receiver)
    }
}
