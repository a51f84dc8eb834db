/*
 * Shared stateless dismiss listener that ignores the event, for callers that must supply one.
 */
package app.actions;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    public static final EmptyDismissListener instance = new EmptyDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
