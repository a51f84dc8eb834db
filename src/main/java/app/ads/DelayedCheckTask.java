/*
 * A deferred check on an AdManager: once the manager has started and no load is pending, it shows
 * a held ad or falls back, using the callback stored on the manager.
 */
package app.ads;

import android.app.Activity;

public final class DelayedCheckTask implements Runnable {
    public final AdManager manager;
    public final Activity activity;
    public final boolean force;

    public DelayedCheckTask(AdManager manager, Activity activity, boolean force) {
        this.manager = manager;
        this.activity = activity;
        this.force = force;
    }

    @Override
    public final void run() {
        AdManager manager = this.manager;
        Activity activity = this.activity;
        boolean force = this.force;
        try {
            // Does nothing while a load is pending, leaving the answer to the load callback or the
            // timeout.
            if (manager.started && !manager.loading) {
                if (manager.interstitialAd != null) {
                    // force becomes shouldShow, so false makes showAd fall back at once.
                    manager.showAd(activity, force, manager.callback);
                } else {
                    FallbackCallback fallbackCallback = manager.callback;
                    if (fallbackCallback != null) {
                        fallbackCallback.onFallback();
                    }
                }
            }
        } catch (Exception exception) {
        }
    }
}
