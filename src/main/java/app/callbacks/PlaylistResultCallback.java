/*
 * Receives an activity result on behalf of PlaylistsFragment. Any other result code, such as
 * RESULT_CANCELED, is ignored with no call back to the fragment. On success, both the whole result
 * and the fragment go to PickedImageLambda, which runs off the main thread.
 */
package app.callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.library.PickedImageLambda;
import app.library.PlaylistsFragment;
import app.music.support.MediaUtils;

/**
 * Handles the image editor result for a playlist cover in PlaylistsFragment. Only RESULT_OK is
 * processed; the picked path is read off the main thread (PickedImageLambda).
 */
public final class PlaylistResultCallback implements ActivityResultCallback<ActivityResult> {
    public final PlaylistsFragment fragment;

    public PlaylistResultCallback(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            MediaUtils.runOffMainThread(new PickedImageLambda(result, fragment));
        }
    }
}
