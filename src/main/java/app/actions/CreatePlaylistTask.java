/*
 * Runs the save step of the playlist name dialog as a no-argument function that returns Unit. In
 * edit mode it renames the given playlist. Otherwise it creates a new playlist, unless one with
 * the trimmed name already exists. It calls the playlist DAO directly and hands every UI follow-up
 * to runOnUiThread.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.sr.musicplayer.db.SRDatabase;

import java.util.ArrayList;

import app.model.Playlist;
import app.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CreatePlaylistTask extends Lambda implements Function0 {
    public final Activity activity;
    public final Dialog dialog;
    public final boolean isEditing;
    public final Playlist playlist;
    public final EditText nameEdit;
    public final ArrayList<Track> tracks;
    public final Track track;

    public CreatePlaylistTask(boolean isEditing, Playlist playlist, EditText nameEdit, Activity activity, Dialog dialog, Track track, ArrayList<Track> tracks) {
        super(0);
        this.isEditing = isEditing;
        this.playlist = playlist;
        this.nameEdit = nameEdit;
        this.activity = activity;
        this.dialog = dialog;
        this.track = track;
        this.tracks = tracks;
    }

    @Override
    public Object invoke() {
        if (this.isEditing) {
            Playlist playlist = this.playlist;
            if (playlist != null) {
                // The name is trimmed before saving, so "  Rock " is stored as "Rock".
                playlist.setTitle(StringsKt.trim(this.nameEdit.getText().toString()).toString());
            }
            // When editing, playlist must be non-null. A null playlist skips the rename above but
            // then fails this check, so no update is made.
            Intrinsics.checkNotNull(this.playlist);
            SRDatabase.Companion.getInstance(this.activity).playlistDao().update(this.playlist);
            this.dialog.dismiss();
            Activity activity = this.activity;
            activity.runOnUiThread(new PlaylistRenamedRunnable(activity));
        } else {
            Playlist findByName = SRDatabase.Companion.getInstance(this.activity).playlistDao().findByName(StringsKt.trim(this.nameEdit.getText().toString()).toString());
            // A playlist counts as existing only when one is found and its id is not -1. In that
            // case a name error is posted and the dialog stays open.
            if ((findByName == null || findByName.id == -1) ? false : true) {
                Activity activity = this.activity;
                activity.runOnUiThread(new PlaylistNameErrorRunnable(activity, 0));
            } else {
                Playlist newPlaylist = new Playlist();
                newPlaylist.setTitle(StringsKt.trim(this.nameEdit.getText().toString()).toString());
                // The id returned by insert is wrapped in a LongRef, so the runnable posted below
                // can read it.
                Ref.LongRef playlistId = new Ref.LongRef();
                playlistId.element = SRDatabase.Companion.getInstance(this.activity).playlistDao().insert(newPlaylist);
                this.dialog.dismiss();
                Activity activity = this.activity;
                Track track = this.track;
                ArrayList<Track> tracks = this.tracks;
                // The dialog is dismissed first. The new playlist id, the single track and the
                // track list then go to AddTracksToPlaylistRunnable on the UI thread.
                activity.runOnUiThread(new AddTracksToPlaylistRunnable(activity, track, tracks, playlistId));
            }
        }
        return Unit.INSTANCE;
    }
}
