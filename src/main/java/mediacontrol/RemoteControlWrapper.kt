package mediacontrol

import android.app.PendingIntent
import android.media.RemoteControlClient

/**
 * The platform's legacy remote control client, built on the media-button PendingIntent.
 */
@Suppress("DEPRECATION")
class RemoteControlWrapper(mediaButtonIntent: PendingIntent) : RemoteControlClient(mediaButtonIntent)
