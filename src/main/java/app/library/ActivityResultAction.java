/*
 * Runs off the main thread once the image picker returns OK. It reads the image_path extra from
 * the returned intent and, when one is present, posts an AlbumTaskRunnable for the fragment with
 * that path to the UI thread.
 */
package app.library;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import ui.handlers.AlbumTaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityResultAction extends Lambda implements Function0 {
    public final ActivityResult result;
    public final AlbumsFragment fragment;

    @Override
    public Object invoke() {
        Intent data = this.result.getData();
        String imagePath = null;
        if (data != null) {
            imagePath = data.getStringExtra("image_path");
        }

        // A missing intent or a missing extra ends the action without touching the fragment.
        if (imagePath != null) {
            Activity activity = this.fragment.requireActivity();
            AlbumsFragment fragment = this.fragment;
            activity.runOnUiThread(new AlbumTaskRunnable(fragment, imagePath, 1));
        }
        return Unit.INSTANCE;
    }

    public ActivityResultAction(ActivityResult result, AlbumsFragment fragment) {
        super(0);
        this.result = result;
        this.fragment = fragment;
    }
}
