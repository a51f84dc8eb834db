/*
 * A scan-completion listener with an empty body, kept as one shared INSTANCE for scans whose
 * resulting path and Uri are not needed.
 */
package app.music.support;

import android.media.MediaScannerConnection;
import android.net.Uri;

// Ignores scan results.
public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
