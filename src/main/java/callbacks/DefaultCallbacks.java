/*
 * Holds shared constant callbacks and cannot be instantiated; NATIVE_CALLBACK is one stateless
 * lambda that every caller may reuse.
 */
package callbacks;

import app.ads2.LoadFailedCallback;

/** Callbacks for ad loads that have no container of their own. */
public final class DefaultCallbacks {
    /** A native ad delivered to a listener (no layout): a failed load has nothing to hide. */
    public static final LoadFailedCallback NATIVE_CALLBACK = () -> {
    };

    private DefaultCallbacks() {
    }
}
