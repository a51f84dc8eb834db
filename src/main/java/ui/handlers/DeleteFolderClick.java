/*
 * Click handler for a delete dialog's confirm button. It closes the dialog and starts a
 * RemoveFolderTask, which removes the named folder's stored row and then its list entry. The
 * activity, folder name, row view and list position are fixed at construction and passed on
 * unchanged.
 */
package ui.handlers;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.music.support.MediaUtils;
import com.sr.musicplayer.activities.HiddenFolderActivity;

public final class DeleteFolderClick implements View.OnClickListener {
    public final String folderName;
    public final View view;
    public final Dialog dialog;

    public final HiddenFolderActivity activity;
    public final int position;

    @Override
    public final void onClick(View clickedView) {
        Dialog dialog = this.dialog;
        HiddenFolderActivity hiddenFolderActivity = this.activity;
        String name = this.folderName;
        View view = this.view;
        int position = this.position;
        Intrinsics.checkNotNullParameter(dialog, "$deleteDialog");
        Intrinsics.checkNotNullParameter(hiddenFolderActivity, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(view, "$view");
        // The dialog is dismissed before the task starts, so it is gone whatever the task's
        // outcome.
        dialog.dismiss();
        MediaUtils.runOffMainThread(new RemoveFolderTask(hiddenFolderActivity, name, view, position));
    }

    public DeleteFolderClick(Dialog dialog, HiddenFolderActivity hiddenFolderActivity, String name, View view, int position) {
        this.dialog = dialog;
        this.activity = hiddenFolderActivity;
        this.folderName = name;
        this.view = view;
        this.position = position;
    }
}
