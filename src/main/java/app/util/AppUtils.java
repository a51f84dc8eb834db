/*
 * Both helpers are static and stateless; the lookup walks two arrays side by side.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Small helpers: a toast that may be asked for from any thread, and a lookup between two arrays
 * paired by index.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Shows the toast now on the main thread, or posts it there from any other thread. */
    public static void showToastOnMainThread(final Context context, final String message, final int duration) {
        // Toast needs a looper thread; matching the caller's looper to the main one decides
        // whether to show at once or post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }

    /**
     * Returns to[i] for the first i with from[i] equal to key, or null when key is null or not
     * listed.
     */
    public static String findMatchingValue(String key, String[] from, String[] to) {
        if (key == null) {
            return null;
        }
        // Stops at the shorter array: key "b" with from {"a","b"} and to {"x"} ends the loop at i
        // = 1 and returns null.
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (key.equals(from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
