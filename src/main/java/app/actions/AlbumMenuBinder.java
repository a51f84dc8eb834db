/*
 * Holds the album menu's six row views together with the album data and callbacks they need, and
 * in run attaches one listener per row. run first copies every field into a local and checks the
 * seven non-view values for null, so a null among them throws before any listener is set. The
 * views themselves are not checked, so a null view fails at its own setOnClickListener call after
 * the rows before it are already bound.
 */
package app.actions;

import android.app.Activity;
import android.widget.TextView;

import app.model.Album;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wires the album bottom-sheet rows to their click listeners. LoadAlbumMenuTask posts it with
 * runOnUiThread because it sets listeners on views.
 */
public final class AlbumMenuBinder implements Runnable {

    /**
     * Passed to the play, play-next and add-to-queue listeners.
     */
    public final ArrayList albumTracks;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;


    /**
     * Binding is by position. The six views get the play, play-next, add-to-queue, add-to-playlist,
     * change-cover and rename listeners in this order, whatever names the caller uses.
     */
    public AlbumMenuBinder(TextView playView, TextView playNextView, TextView queueView, TextView playlistView, TextView changeCoverView, TextView renameView, ArrayList albumTracks, Activity activity, BottomSheetDialog bottomSheetDialog, ArrayList tracks, Function0 changeCover, Album srAlbum, Function0 renameAlbum) {
        this.albumTracks = albumTracks;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
        this.tracks = tracks;
        this.changeCover = changeCover;
        this.srAlbum = srAlbum;
        this.renameAlbum = renameAlbum;
        this.playView = playView;
        this.playNextView = playNextView;
        this.queueView = queueView;
        this.playlistView = playlistView;
        this.changeCoverView = changeCoverView;
        this.renameView = renameView;
    }

    public final ArrayList tracks;
    public final Function0 changeCover;
    public final Album srAlbum;
    public final Function0 renameAlbum;
    public final TextView playView;
    public final TextView playNextView;
    public final TextView queueView;
    public final TextView playlistView;
    public final TextView changeCoverView;
    public final TextView renameView;

    @Override
    public final void run() {
        // Every field is final, so copying them into locals does not change which objects the
        // listeners receive.
        ArrayList albumTracks = this.albumTracks;
        Activity activity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        ArrayList tracks = this.tracks;

        final Function0 changeCover = this.changeCover;
        final Album srAlbum = this.srAlbum;
        final Function0 renameAlbum = this.renameAlbum;
        TextView playView = this.playView;
        TextView playNextView = this.playNextView;
        TextView queueView = this.queueView;
        TextView playlistView = this.playlistView;
        TextView changeCoverView = this.changeCoverView;
        TextView renameView = this.renameView;
        // The string arguments only name the value in the exception message; they have no effect
        // when the value is non-null.
        Intrinsics.checkNotNullParameter(albumTracks, "$albumTracks");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(tracks, "$tracks");
        Intrinsics.checkNotNullParameter(changeCover, "$changeCover$1");
        Intrinsics.checkNotNullParameter(srAlbum, "$srAlbum");
        Intrinsics.checkNotNullParameter(renameAlbum, "$renameAlbum");
        // albumTracks is a separate list holding the same tracks as tracks. Only the playlist row
        // gets tracks; the other list rows get albumTracks.
        playView.setOnClickListener(new PlayAlbumTracksClickListener(albumTracks, activity, bottomSheetDialog));
        // Play-next takes activity before albumTracks, while play takes the list first; argument
        // order differs between these listener constructors.
        playNextView.setOnClickListener(new PlayAlbumNextClickListener(activity, albumTracks, bottomSheetDialog));
        // Add-to-queue takes the dialog second and the list last.
        queueView.setOnClickListener(new AddAlbumToQueueListener(activity, bottomSheetDialog, albumTracks));
        // The playlist listener takes the dialog first, then the activity and the list.
        playlistView.setOnClickListener(new AddTracksToPlaylistClickListener(bottomSheetDialog, activity, tracks));
        // changeCover is handed to the listener uninvoked; run itself calls neither changeCover
        // nor renameAlbum.
        changeCoverView.setOnClickListener(new ChangeCoverClickListener(bottomSheetDialog, changeCover, 0));
        renameView.setOnClickListener(new ActionClickListener(activity, srAlbum, renameAlbum, 0));
    }
}
