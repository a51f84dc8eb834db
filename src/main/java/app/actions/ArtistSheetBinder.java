/*
 * Wires the four action rows of an artist bottom sheet (play, play next, add to queue, add to
 * playlist) to their click handlers. Building the object only stores the views and data; the rows
 * get listeners only when run is called. Each handler receives the same track list, activity and
 * sheet dialog.
 */
package app.actions;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class ArtistSheetBinder implements Runnable {
    public final TextView addToQueueView;
    public final TextView playNextView;
    public final ArrayList artistTracks;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public final TextView addToPlaylistView;
    public final TextView playView;

    public ArtistSheetBinder(TextView playView, TextView playNextView, TextView addToQueueView, TextView addToPlaylistView, ArrayList artistTracks, Activity activity, BottomSheetDialog bottomSheetDialog) {
        this.playView = playView;
        this.playNextView = playNextView;
        this.addToQueueView = addToQueueView;
        this.addToPlaylistView = addToPlaylistView;
        this.artistTracks = artistTracks;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void run() {
        TextView playView = this.playView;
        TextView playNextView = this.playNextView;
        TextView addToQueueView = this.addToQueueView;
        TextView addToPlaylistView = this.addToPlaylistView;
        ArrayList artistTracks = this.artistTracks;
        Activity activity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        // These checks throw if the list, activity or sheet is null, before any listener is set.
        // The four views are not checked, so a null view fails at its own setOnClickListener call.
        Intrinsics.checkNotNullParameter(artistTracks, "$artisTrack");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // The argument order differs per handler class: the list comes first for play, the
        // activity first for play next and add to queue, and the dialog first for add to playlist.
        // Keep each call matched to its constructor when editing.
        playView.setOnClickListener(new ArtistTrackClickListener(artistTracks, activity, bottomSheetDialog));
        playNextView.setOnClickListener(new PlayArtistNextClickListener(activity, artistTracks, bottomSheetDialog));
        addToQueueView.setOnClickListener(new AddToQueueClickListener(activity, bottomSheetDialog, artistTracks));
        addToPlaylistView.setOnClickListener(new AddTracksToPlaylistClickListener(bottomSheetDialog, activity, artistTracks));
    }
}
