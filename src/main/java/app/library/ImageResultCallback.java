/*
 * Receives the image picker's result for AlbumsFragment and, only for RESULT_OK, runs
 * ActivityResultAction off the main thread to read the chosen path.
 */
package app.library;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.music.support.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImageResultCallback implements ActivityResultCallback {
    public final AlbumsFragment fragment;

    @Override
    public final void onActivityResult(Object obj) {
        AlbumsFragment fragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Cancelled or failed results are ignored, so the fragment sees no change.
        if (result.getResultCode() == Activity.RESULT_OK) {
            MediaUtils.runOffMainThread(new ActivityResultAction(result, fragment));
        }
    }

    public ImageResultCallback(AlbumsFragment fragment) {
        this.fragment = fragment;
    }
}
