/*
 * Validates the name typed into the create-or-rename playlist dialog. Invalid input only shows a
 * short toast and leaves the dialog open. A valid name hands every captured value to
 * CreatePlaylistTask through MediaUtils.runOffMainThread.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;
import android.widget.EditText;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.Playlist;
import app.model.Track;
import app.music.support.MediaUtils;
import util.ToastHelper;

public final class CreatePlaylistConfirmListener implements View.OnClickListener {
    public final EditText nameInput;
    public final Activity activity;
    public final boolean isEditing;
    public final Playlist playlist;
    public final Dialog dialog;
    public final Track track;
    public final ArrayList tracks;

    @Override
    public final void onClick(View view) {
        EditText nameInput = this.nameInput;
        Activity activity = this.activity;
        boolean isEditing = this.isEditing;
        Playlist playlist = this.playlist;
        Dialog dialog = this.dialog;
        Track track = this.track;
        ArrayList tracks = this.tracks;
        // Only three of the seven captured values are null-checked; playlist, track and tracks may
        // be null and are passed on as they are.
        Intrinsics.checkNotNullParameter(nameInput, "$playlistName");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$createNewPlaylistDialog");
        CharSequence text = nameInput.getText();
        Intrinsics.checkNotNullExpressionValue(text, "playlistName.text");
        // This check uses the raw, untrimmed text, so a name of only spaces passes it and is
        // caught by the next check.
        if (text.length() == 0) {
            ToastHelper.show(activity, R.string.enter_playlist_name, activity, Toast.LENGTH_SHORT);
        } else if (nameInput.getText().toString().trim().length() < 4) {
            ToastHelper.show(activity, R.string.playlist_name_short, activity, Toast.LENGTH_SHORT);
        } else {
            MediaUtils.runOffMainThread(new CreatePlaylistTask(isEditing, playlist, nameInput, activity, dialog, track, tracks));
        }
    }

    public CreatePlaylistConfirmListener(EditText nameInput, Activity activity, boolean isEditing, Playlist playlist, Dialog dialog, Track track, ArrayList tracks) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.isEditing = isEditing;
        this.playlist = playlist;
        this.dialog = dialog;
        this.track = track;
        this.tracks = tracks;
    }
}
