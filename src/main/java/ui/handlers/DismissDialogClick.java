/*
 * Click handler whose sole effect is to dismiss the dialog it was built with; the clicked view is
 * ignored.
 */
package ui.handlers;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;


public final class DismissDialogClick implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$deleteDialog");
        dialog.dismiss();
    }

    public DismissDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }
}
