/*
 * Closes the song detail dialog when its bound view is tapped. Building the listener with a null
 * dialog makes the check throw on the first tap.
 */
package app.actions;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

public final class DismissSongDetailListener implements View.OnClickListener {
    public final Dialog songDetailDialog;

    public DismissSongDetailListener(Dialog dialog) {
        this.songDetailDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.songDetailDialog;
        Intrinsics.checkNotNullParameter(dialog, "$songDetailDialog");
        dialog.dismiss();
    }
}
