package app.actions;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import app.music.support.InitDbAndSaveTask;
import app.music.support.MediaUtils;
import util.ToastHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

/**
 * Play-all action for an artist's tracks, run from the artist bottom sheet.
 */
public final class ArtistTrackClickListener implements View.OnClickListener {
    public final ArrayList artisTrack;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public ArtistTrackClickListener(ArrayList arrayList, Activity activity2, BottomSheetDialog sheetDialog) {
        this.artisTrack = arrayList;
        this.activity = activity2;
        this.bottomSheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.artisTrack;
        Activity activity2 = this.activity;
        Dialog sheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(arrayList, "$artisTrack");
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        Intrinsics.checkNotNullParameter(sheetDialog, "$bottomSheetDialog");
        // An empty list shows a toast and skips playback.
        if (arrayList.isEmpty()) {
            ToastHelper.show(activity2, R.string.empty_album, activity2, 0);
        } else {
            OpenPlayerTask openPlayerTask = new OpenPlayerTask(activity2, arrayList);
            // Tracks are saved off the main thread, and the player opens through openPlayerTask
            // once that work is done.
            MediaUtils.runOffMainThread(new InitDbAndSaveTask(activity2, arrayList, openPlayerTask));
        }
        // The sheet is dismissed in both branches.
        sheetDialog.dismiss();
    }
}
