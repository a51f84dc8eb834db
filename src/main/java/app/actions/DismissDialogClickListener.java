/*
 * Click listener that dismisses the dialog given at construction.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        // A null dialog throws here rather than at dismiss, with the captured name in the message.
        Intrinsics.checkNotNullParameter(dialog, "$renameAlbumDialog");
        dialog.dismiss();
    }
}
