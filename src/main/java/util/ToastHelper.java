/*
 * Wraps Toast.makeText with a resource id, showing the toast at once for the given duration, which
 * takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a string resource as a toast. The first context is the receiver the message belongs to,
 * the second the one the toast is made with; callers pass the same activity for both.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context owner, int resId, Context context, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
