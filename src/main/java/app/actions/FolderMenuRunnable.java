package app.actions;

import android.app.Activity;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * Wires the four folder menu entries to their listeners. All of them share the same track list,
 * activity and sheet.
 */
public final class FolderMenuRunnable implements Runnable {
    public final TextView playView;
    public final TextView shuffleView;
    public final TextView addView;
    public final TextView queueView;
    public final List tracks;
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public FolderMenuRunnable(TextView playView, TextView shuffleView, TextView addView, TextView queueView, List tracks, Activity activity, BottomSheetDialog dialog) {
        this.playView = playView;
        this.shuffleView = shuffleView;
        this.addView = addView;
        this.queueView = queueView;
        this.tracks = tracks;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TextView playView = this.playView;
        TextView shuffleView = this.shuffleView;
        TextView addView = this.addView;
        TextView queueView = this.queueView;
        List tracks = this.tracks;
        Activity activity = this.activity;
        BottomSheetDialog dialog = this.dialog;

        // The four TextViews get no null check, so a null one throws at setOnClickListener.
        Intrinsics.checkNotNullParameter(tracks, "$folderTracks");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");

        // Play goes through FolderPlayClickListener, which checks for an empty folder. The shuffle
        // entry gets PlayFolderNextClickListener, which has no such check.
        playView.setOnClickListener(new FolderPlayClickListener(tracks, activity, dialog));
        shuffleView.setOnClickListener(new PlayFolderNextClickListener(activity, tracks, dialog));
        // addView gets the add-to-queue action and queueView gets the add-to-playlist action.
        addView.setOnClickListener(new AddToQueueClickListener(activity, dialog, tracks));
        queueView.setOnClickListener(new AddFolderToPlaylistClickListener(dialog, tracks, activity));
    }
}
