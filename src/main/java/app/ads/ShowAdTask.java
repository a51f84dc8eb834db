/*
 * A Runnable that calls AdManager.showAd with shouldShow true, so it falls back only when the user
 * is premium or no ad is held.
 */
package app.ads;

import android.app.Activity;

public final class ShowAdTask implements Runnable {
    public final AdManager manager;
    public final Activity activity;
    public final FallbackCallback callback;

    public ShowAdTask(AdManager manager, Activity activity, FallbackCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.manager.showAd(this.activity, true, this.callback);
    }
}
