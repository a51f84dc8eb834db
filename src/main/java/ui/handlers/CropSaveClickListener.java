/*
 * One click handler serves two screens, and kind chooses the behaviour: kind 0 saves the crop from
 * ImageEditActivity's cropper to a private file and returns its path, while any other kind
 * finishes SettingsActivity. The target is cast only when a click arrives, so pairing a kind with
 * the wrong activity fails with ClassCastException only when the view is tapped.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.canhub.cropper.CropImageView;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ImageEditActivity;
import com.sr.musicplayer.activities.SettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CropSaveClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Holds the activity the chosen kind acts on: kind 0 expects an ImageEditActivity, and every
     * other kind expects a SettingsActivity.
     */
    public final Object target;

    public CropSaveClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ImageEditActivity imageEditActivity = (ImageEditActivity) target;
                Intrinsics.checkNotNullParameter(imageEditActivity, "this$0");
                // The crop is requested at 500 by 50 under RESIZE_FIT; a null bitmap skips the
                // whole save branch, which leaves the activity open with no result.
                Bitmap bitmap = ((CropImageView) imageEditActivity.findCachedView(R.id.cropImageView)).getCroppedImage(500, 50, CropImageView.RequestSizeOptions.RESIZE_FIT);
                if (bitmap != null) {
                    File dir = new ContextWrapper(imageEditActivity.getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(dir, "cw.getDir(\"imageDir\", Context.MODE_PRIVATE)");
                    // Each save gets a new file named by the current millisecond count, and this
                    // code deletes none of the earlier ones.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        // compress reports a failed write by returning false, not by throwing.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                            throw new IOException("image not written: " + file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Nothing usable was written: no result, and the screen stays open.
                        return;
                    } finally {
                        // The stream is closed whether compress succeeded or failed; a failure to
                        // close is only logged and does not stop the result from being sent.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // The caller receives the path under "image_path" with result code -1
                    // (RESULT_OK), only once the file was written.
                    String absolutePath = file.getAbsolutePath();
                    Intent intent = new Intent();
                    intent.putExtra("image_path", absolutePath);
                    imageEditActivity.setResult(Activity.RESULT_OK, intent);
                    imageEditActivity.finish();
                }
                break;
            // Every kind other than 0 lands here and only closes the settings screen.
            default:
                Activity activity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
        }
    }
}
