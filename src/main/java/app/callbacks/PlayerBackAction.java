/*
 * The activity is captured at construction, so the callback finishes that same screen whenever it
 * runs. Its only effect is calling finish.
 */
package app.callbacks;

import android.app.Activity;

import app.ads.FallbackCallback;

/**
 * Runs after the player's back interstitial closed or was skipped: completes the back press by
 * closing the screen.
 */
public final class PlayerBackAction implements FallbackCallback {
    public final Activity activity;

    public PlayerBackAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFallback() {
        activity.finish();
    }
}
