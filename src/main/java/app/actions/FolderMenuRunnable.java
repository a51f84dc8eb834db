/*
 * Attaches the four folder-menu actions (play, play next, add to queue, add to playlist) to their
 * TextViews when run. Every listener captures the same track list, activity and bottom sheet, so
 * the whole menu acts on one folder. It must run before the user taps an entry, because these
 * views get their listeners only here. Running it again replaces them with fresh listeners.
 */
package app.actions;

import android.app.Activity;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class FolderMenuRunnable implements Runnable {
    public final TextView playView;
    public final TextView playNextView;
    public final TextView addToQueueView;
    public final TextView addToPlaylistView;
    public final List tracks;
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public FolderMenuRunnable(TextView playView, TextView playNextView, TextView addToQueueView, TextView addToPlaylistView, List tracks, Activity activity, BottomSheetDialog dialog) {
        this.playView = playView;
        this.playNextView = playNextView;
        this.addToQueueView = addToQueueView;
        this.addToPlaylistView = addToPlaylistView;
        this.tracks = tracks;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TextView playView = this.playView;
        TextView playNextView = this.playNextView;
        TextView addToQueueView = this.addToQueueView;
        TextView addToPlaylistView = this.addToPlaylistView;
        List tracks = this.tracks;
        Activity activity = this.activity;
        BottomSheetDialog dialog = this.dialog;

        // Only the list, activity and dialog are null-checked. A null view field instead throws
        // NullPointerException at its own setOnClickListener call, after the entries before it
        // have already been wired.
        Intrinsics.checkNotNullParameter(tracks, "$folderTracks");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");

        // Play goes through FolderPlayClickListener, which checks for an empty folder. The playNext
        // entry gets PlayFolderNextClickListener, which has no such check.
        playView.setOnClickListener(new FolderPlayClickListener(tracks, activity, dialog));
        playNextView.setOnClickListener(new PlayFolderNextClickListener(activity, tracks, dialog));
        // addToQueueView gets the add-to-queue action and addToPlaylistView gets the add-to-playlist action.
        addToQueueView.setOnClickListener(new AddToQueueClickListener(activity, dialog, tracks));
        addToPlaylistView.setOnClickListener(new AddFolderToPlaylistClickListener(dialog, tracks, activity));
    }
}
