/*
 * A no-argument Kotlin function object that applies one ActivityResult to PlaylistSongActivity.
 * The result code is never checked, so a result that is not OK but still carries image_path is
 * applied as well. The path is handed to PlaylistTaskRunnable together with 0 as its third
 * argument.
 */
package ui.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.sr.musicplayer.activities.PlaylistSongActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads "image_path" from the result's intent and applies it to the playlist screen. A missing
 * intent or extra leaves the screen unchanged.
 */
public final class ImagePathResultTask extends Lambda implements Function0 {
    public final ActivityResult activityResult;
    public final PlaylistSongActivity activity;

    public ImagePathResultTask(ActivityResult activityResult, PlaylistSongActivity playlistSongActivity) {
        super(0);
        this.activityResult = activityResult;
        this.activity = playlistSongActivity;
    }

    @Override
    public Object invoke() {
        String imagePath;
        Intent data = this.activityResult.getData();
        if (data != null) {
            // getStringExtra returns null for an absent key, which is then handled like a missing
            // intent.
            imagePath = data.getStringExtra("image_path");
        } else {
            imagePath = null;
        }
        if (imagePath != null) {
            PlaylistSongActivity playlistSongActivity = this.activity;
            // Posted with runOnUiThread, so the update runs on the main thread whichever thread
            // calls invoke.
            playlistSongActivity.runOnUiThread(new PlaylistTaskRunnable(playlistSongActivity, imagePath, 0));
        }
        // Unit is the Function0 result Kotlin callers expect.
        return Unit.INSTANCE;
    }
}
