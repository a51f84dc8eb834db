/*
 * Closes the delete dialog when the bound view is tapped. If the listener was built with a null
 * dialog, the check throws at click time.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

public final class DismissDeleteListener implements View.OnClickListener {
    public final Dialog deleteDialog;

    public DismissDeleteListener(Dialog dialog) {
        this.deleteDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.deleteDialog;
        Intrinsics.checkNotNullParameter(dialog, "$deleteDialog");
        dialog.dismiss();
    }
}
