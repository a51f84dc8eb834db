/*
 * Confirm handler of the delete dialog for one track. From Android 11 on, it records the track's
 * MediaStore id in MainActivity.pendingDeleteId and launches the system delete request with
 * request code MainActivity.DELETE_REQUEST. On older versions it deletes the file itself and
 * rescans its path. Only if the file is gone does it remove the track through RemoveTracksTask,
 * post TrackDeletedEvent, run DismissThenRunAction and start DeleteTrackTask.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sr.musicplayer.activities.MainActivity;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import app.model.Track;
import app.music.support.DeleteTrackTask;
import app.music.support.EmptyScanListener;
import app.music.support.MediaUtils;
import app.music.support.NoOpCallback;
import app.music.support.RemoveTracksTask;
import util.TrackDeletedEvent;

public final class DeleteTrackListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Track track;
    public final Activity activity;
    public final BottomSheetDialog sheet;
    public final Function0 onDelete;

    @Override
    public final void onClick(View view) {
        // startIntentSenderForResult throws the checked SendIntentException, which onClick cannot
        // declare. The catch passes every Throwable through rethrow so it propagates unchanged and
        // unwrapped.
        try {
            Dialog dialog = this.dialog;
            Track track = this.track;
            Activity activity = this.activity;
            BottomSheetDialog sheet = this.sheet;
            Function0 onDelete = this.onDelete;
            Intrinsics.checkNotNullParameter(dialog, "$deleteDialog");
            Intrinsics.checkNotNullParameter(track, "$srTrack");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            Intrinsics.checkNotNullParameter(sheet, "$bottomSheetDialog");
            Intrinsics.checkNotNullParameter(onDelete, "$delete");
            dialog.dismiss();
            // Builds the track's content URI by appending mediaStoreId to the external audio URI;
            // id 42 gives that URI with "/42" appended.
            Uri trackUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track.mediaStoreId);
            Intrinsics.checkNotNullExpressionValue(trackUri, "withAppendedId(\n        …eId\n                    )");
            // From Android 11 on, the system has to confirm the deletion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), CollectionsKt.listOf(trackUri));
                Intrinsics.checkNotNullExpressionValue(deleteRequest, "createDeleteRequest(\n   …                        )");
                // The id is stored before the request is launched, so it is already set when the
                // result comes back.
                MainActivity.pendingDeleteId = track.mediaStoreId;
                // No fill-in intent, zero flag masks and values, and no options bundle.
                activity.startIntentSenderForResult(deleteRequest.getIntentSender(), MainActivity.DELETE_REQUEST, null, 0, 0, 0, null);
            } else {
                // Built from the sheet and the onDelete callback, and only invoked once the file
                // is confirmed gone.
                DismissThenRunAction dismissThenRunAction = new DismissThenRunAction(sheet, onDelete);
                File file = new File(track.path);
                // The boolean from delete() is ignored; the exists() check below decides what
                // happens next.
                file.delete();
                // Rescans the deleted path so the media store can update its entry;
                // EmptyScanListener.INSTANCE is passed as the completion listener.
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, EmptyScanListener.INSTANCE);
                // If the file still exists, nothing else runs: no event is posted, and the sheet
                // stays open even though the dialog is already closed.
                if (!file.exists()) {
                    List<Track> singleTrack = CollectionsKt.listOf(track);
                    NoOpCallback onComplete = NoOpCallback.INSTANCE;
                    MediaUtils.runOffMainThread(new RemoveTracksTask(singleTrack, onComplete, activity));
                    EventBus.getDefault().post(new TrackDeletedEvent(track.mediaStoreId));
                    dismissThenRunAction.invoke();
                    MediaUtils.runOffMainThread(new DeleteTrackTask(activity, track));
                }
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public DeleteTrackListener(Dialog dialog, Track track, Activity activity, BottomSheetDialog sheet, Function0 onDelete) {
        this.dialog = dialog;
        this.track = track;
        this.activity = activity;
        this.sheet = sheet;
        this.onDelete = onDelete;
    }

    /**
     * At the call site T is inferred as RuntimeException, so the compiler sees no checked
     * exception. Generics are erased at runtime, so the cast does nothing and the original
     * throwable is thrown as is. The RuntimeException return type only lets callers write "throw
     * rethrow(...)"; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
