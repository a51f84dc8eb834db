/*
 * Wraps android.util.Log with a fixed tag chosen per instance.
 */
package logging;

import android.util.Log;

/** A tagged logger; priorities are android.util.Log's (5 = WARN). */
public final class Logs {
    public static final Logs logger = new Logs("AssetPacks");

    private final String tag;

    public Logs(String tag) {
        this.tag = tag;
    }

    /** Logs message, formatted with args when there are any. */
    public void log(int priority, String message, Object[] args) {
        // args must be non-null, since its length is read. With no args, a % in message is printed
        // as is.
        Log.println(priority, tag, args.length == 0 ? message : String.format(message, args));
    }
}
