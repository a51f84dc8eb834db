/*
 * Registers a RemoteControlWrapper through the deprecated AudioManager call; a null AudioManager
 * or wrapper skips it.
 */
package mediacontrol

import android.media.AudioManager

@Suppress("DEPRECATION")
object RemoteControlHelper {
    fun registerRemoteControlClient(audioManager: AudioManager?, remoteControl: RemoteControlWrapper?) {
        if (remoteControl != null) audioManager?.registerRemoteControlClient(remoteControl)
    }
}
