/*
 * Stateless static helpers; findRequiredView fails fast with a caller-supplied message instead of
 * returning null.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

/**
 * Helpers for looking up dialog views and naming status codes.
 */
public final class DialogViewUtils {
    /**
     * view is only null-checked; the lookup itself uses dialog and id.
     */
    public static View findRequiredView(View view, String viewMessage, Dialog dialog, int id, String foundMessage) {
        Objects.requireNonNull(view, viewMessage);
        View found = dialog.findViewById(id);
        Objects.requireNonNull(found, foundMessage);
        return found;
    }

    /**
     * 1 gives OK, 2 gives BAD_CONFIG, and any other code, such as 3, gives the string null.
     */
    public static String statusName(int status) {
        return status == 1 ? "OK" : status == 2 ? "BAD_CONFIG" : String.valueOf((Object) null);
    }
}
