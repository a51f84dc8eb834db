/*
 * Handles the confirm button of the rename-album dialog. It checks the typed name and, if the name
 * passes, starts RenameAlbumTask off the main thread with the dialog, album, field, activity and
 * completion callback.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import app.model.Album;
import util.ToastHelper;
import com.musicplayer.mp3player.music.player.tet.R;
import app.music.support.MediaUtils;
import kotlin.jvm.functions.Function0;

public final class RenameAlbumClickListener implements View.OnClickListener {

    public final EditText nameField;
    public final Activity activity;
    public final Dialog dialog;
    public final Album album;
    public final Function0 onDone;

    public RenameAlbumClickListener(EditText nameField, Activity activity, Dialog dialog, Album album, Function0 onDone) {
        this.nameField = nameField;
        this.activity = activity;
        this.dialog = dialog;
        this.album = album;
        this.onDone = onDone;
    }

    /**
     * Neither rejection path dismisses the dialog, so the user can correct the name in place; only
     * RenameAlbumTask closes it.
     */
    public void onClick(View v) {
        EditText nameField = this.nameField;
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Album album = this.album;
        Function0 onDone = this.onDone;

        // A null captured value throws here, before the field is read.
        Intrinsics.checkNotNullParameter(nameField, "$playlistName");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(dialog, "$renameAlbumDialog");
        Intrinsics.checkNotNullParameter(album, "$srAlbum");
        Intrinsics.checkNotNullParameter(onDone, "$changeAlbumName");

        // The raw length is tested first, so only a truly empty field gets enter_album_name. A
        // field of only spaces has length above 0, trims to 0 and gets album_name_too_short, and "
        // ab  " (length 6) trims to "ab" (length 2) and is rejected the same way.
        CharSequence text = nameField.getText();
        Intrinsics.checkNotNullExpressionValue(text, "playlistName.text");

        // Empty and too-short names get separate messages. For example, "abc" is rejected as too
        // short and "abcd" passes. The short check counts the text trimmed, as RenameAlbumTask
        // saves it.
        if (text.length() == 0)
            ToastHelper.show(activity, R.string.enter_album_name, activity, Toast.LENGTH_SHORT);
        else if (nameField.getText().toString().trim().length() < 4)
            ToastHelper.show(activity, R.string.album_name_too_short, activity, Toast.LENGTH_SHORT);
        else
            MediaUtils.runOffMainThread(new RenameAlbumTask(dialog, album, nameField, activity, onDone));
    }
}
