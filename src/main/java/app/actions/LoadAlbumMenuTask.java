/*
 * First half of building the album's action sheet. invoke, run off the main thread, queries
 * MediaStore for the album's songs. It then posts AlbumMenuBinder to the UI thread with the
 * sheet's six text views, the dialog, both track lists and the two callbacks. The task only holds
 * references and never touches a view itself, so all view work happens in the binder.
 */
package app.actions;

import android.app.Activity;
import android.widget.TextView;

import app.data.media.MediaStoreQuery;
import app.model.Album;
import app.model.Track;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Loads the album's tracks from MediaStore by the id of the field named album, then posts
 * AlbumMenuBinder to the UI thread.
 */
public final class LoadAlbumMenuTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Album album;
    public final TextView playView;
    public final TextView playNextView;
    public final TextView addToQueueView;
    public final TextView addToPlaylistView;
    public final TextView changeCoverView;
    public final TextView renameView;
    public final BottomSheetDialog bottomSheetDialog;
    /**
     * Callbacks supplied by the caller; they are passed through unchanged so the binder can run
     * them from the change-cover and rename entries.
     */
    public final Function0<Unit> changeCover;
    public final Function0<Unit> renameAlbum;

    /**
     * super(0) declares a zero-argument lambda; every argument is stored as given, without any
     * checks.
     */
    public LoadAlbumMenuTask(Activity activity, Album album, TextView playView, TextView playNextView, TextView addToQueueView, TextView addToPlaylistView, TextView changeCoverView, TextView renameView, BottomSheetDialog bottomSheetDialog, Function0<Unit> changeCover, Function0<Unit> renameAlbum) {
        super(0);
        this.activity = activity;
        this.album = album;
        this.playView = playView;
        this.playNextView = playNextView;
        this.addToQueueView = addToQueueView;
        this.addToPlaylistView = addToPlaylistView;
        this.changeCoverView = changeCoverView;
        this.renameView = renameView;
        this.bottomSheetDialog = bottomSheetDialog;
        this.changeCover = changeCover;
        this.renameAlbum = renameAlbum;
    }

    @Override
    public Object invoke() {
        ArrayList albumTracks = new ArrayList();
        MediaStoreQuery.Queries queries = MediaStoreQuery.Queries;
        // The album id is the only key used for this lookup.
        ArrayList<Track> tracks = queries.songsByAlbum(this.activity, this.album.id);
        // albumTracks is a separate copy, so the binder gets two lists holding the same tracks.
        albumTracks.addAll(tracks);
        Activity activity = this.activity;
        TextView playView = this.playView;
        TextView playNextView = this.playNextView;
        TextView addToQueueView = this.addToQueueView;
        TextView addToPlaylistView = this.addToPlaylistView;
        TextView changeCoverView = this.changeCoverView;
        TextView renameView = this.renameView;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Function0 changeCover = this.changeCover;
        Function0 renameAlbum = this.renameAlbum;
        // The views go to the binder in the order it wires them: play, play-next, add-to-queue,
        // add-to-playlist, change-cover and rename.
        Runnable binder = new AlbumMenuBinder(playView, playNextView, addToQueueView, addToPlaylistView, changeCoverView, renameView, albumTracks, activity, bottomSheetDialog, tracks, changeCover, this.album, renameAlbum);
        // The binder sets view listeners, so it must run on the UI thread.
        activity.runOnUiThread(binder);
        // Returns as soon as the binder is posted; the binding itself happens later on the UI
        // thread.
        return Unit.INSTANCE;
    }
}
