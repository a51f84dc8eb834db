/*
 * Click listener that dismisses its dialog.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Both branches dismiss the same dialog. kind only changes the name given in the exception
        // when dialog is null, so 0 and every other value act alike.
        switch (this.kind) {
            case 0:
                Dialog dialog0 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog0, "$setAsRingtoneDialog");
                dialog0.dismiss();
                return;
            default:
                Dialog dialog1 = this.dialog;
                Intrinsics.checkNotNullParameter(dialog1, "$conformCoverImageDialog");
                dialog1.dismiss();
                return;
        }
    }
}
