/*
 * Receives the result of an image pick launched from ImageEditActivity and passes the chosen
 * content URI to the screen's CropImageView, which loads it asynchronously.
 */
package ui.handlers;

import android.content.Intent;
import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import com.canhub.cropper.CropImageView;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ImageEditActivity;

public final class ImagePickResultCallback implements ActivityResultCallback {

    public final ImageEditActivity activity;

    public ImagePickResultCallback(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ImageEditActivity imageEditActivity = activity;
        ActivityResult activityResult = (ActivityResult) result;
        Intrinsics.checkNotNullParameter(imageEditActivity, "this$0");
        // Cancelled or failed picks leave the cropper unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            // A result with no Intent, or an Intent with no data, yields a null URI, and that null
            // is still passed to setImageUriAsync.
            Uri data = intent == null ? null : intent.getData();
            ((CropImageView) imageEditActivity.findCachedView(R.id.cropImageView)).setImageUriAsync(data);
        }
    }
}
