/*
 * Ties one Activity to the ad code's FallbackCallback, so the back press completes only once the
 * ad flow hands control back.
 */
package app.navigation;

import android.app.Activity;

import app.ads.FallbackCallback;

/**
 * Runs after a screen's back interstitial closed or was skipped: completes the back press by
 * closing the screen.
 */
public final class BackAction implements FallbackCallback {
    public final Activity activity;

    public BackAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFallback() {
        activity.finish();
    }
}
