/*
 * A stateless dialog button listener, shared through one static instance, that dismisses whichever
 * dialog it is attached to, whatever button was pressed.
 */
package ui.handlers;

import android.content.DialogInterface;


public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance;

    static {
        instance = new DismissDialogListener();
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
