/*
 * Handles the image picker's result for the playlists screen. If the returned intent carries an
 * "image_path" string, it posts a CoverConfirmRunnable with the fragment and that path to the UI
 * thread.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class PickedImageLambda extends Lambda implements Function0 {
    public final PlaylistsFragment fragment;
    public final ActivityResult activityResult;

    public PickedImageLambda(ActivityResult activityResult, PlaylistsFragment fragment) {
        super(0);
        this.activityResult = activityResult;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Intent data = this.activityResult.getData();
        // A missing result intent and a missing extra both give null, and then nothing happens.
        String imagePath = data != null ? data.getStringExtra("image_path") : null;
        if (imagePath != null) {
            // requireActivity throws IllegalStateException if the fragment was detached before the
            // result arrived.
            Activity activity = this.fragment.requireActivity();
            activity.runOnUiThread(new CoverConfirmRunnable(this.fragment, imagePath));
        }
        return Unit.INSTANCE;
    }
}
