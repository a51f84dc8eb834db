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
 * Loads the album's tracks from MediaStore by the id of the field named playlist, then posts
 * AlbumMenuBinder to the UI thread.
 */
public final class LoadAlbumMenuTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Album playlist;
    public final TextView titleView;
    public final TextView artistView;
    public final TextView albumView;
    public final TextView durationView;
    public final TextView genreView;
    public final TextView coverView;
    public final BottomSheetDialog bottomSheetDialog;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onCancel;

    public LoadAlbumMenuTask(Activity activity, Album playlist, TextView titleView, TextView artistView, TextView albumView, TextView durationView, TextView genreView, TextView coverView, BottomSheetDialog bottomSheetDialog, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        super(0);
        this.activity = activity;
        this.playlist = playlist;
        this.titleView = titleView;
        this.artistView = artistView;
        this.albumView = albumView;
        this.durationView = durationView;
        this.genreView = genreView;
        this.coverView = coverView;
        this.bottomSheetDialog = bottomSheetDialog;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public Object invoke() {
        ArrayList albumTracks = new ArrayList();
        MediaStoreQuery.Queries queries = MediaStoreQuery.queries;
        ArrayList<Track> tracks = queries.getTracks(this.activity, this.playlist.id);
        // albumTracks is a separate copy, so the binder gets two lists holding the same tracks.
        albumTracks.addAll(tracks);
        Activity activity = this.activity;
        TextView titleView = this.titleView;
        TextView artistView = this.artistView;
        TextView albumView = this.albumView;
        TextView durationView = this.durationView;
        TextView genreView = this.genreView;
        TextView coverView = this.coverView;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Function0 onConfirm = this.onConfirm;
        Function0 onCancel = this.onCancel;
        // The six views fill play, add-to-queue, add-to-playlist, remove, change-cover and rename
        // in that order. onConfirm becomes changeCover and onCancel becomes renameAlbum.
        Runnable binder = new AlbumMenuBinder(titleView, artistView, albumView, durationView, genreView, coverView, albumTracks, activity, bottomSheetDialog, tracks, onConfirm, this.playlist, onCancel);
        // The binder sets view listeners, so it must run on the UI thread.
        activity.runOnUiThread(binder);
        return Unit.INSTANCE;
    }
}
