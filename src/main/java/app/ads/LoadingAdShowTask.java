/*
 * Runs after the one-second delay posted by InterstitialManager.show: it closes the loading
 * dialog, then shows the manager's held ad or falls back.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class LoadingAdShowTask implements Runnable {
    public final InterstitialManager manager;
    public final LoadingDialog loadingDialog;
    public final Activity activity;
    public final FallbackCallback callback;

    public LoadingAdShowTask(InterstitialManager manager, LoadingDialog loadingDialog, Activity activity, FallbackCallback callback) {
        this.manager = manager;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        InterstitialManager manager = this.manager;
        LoadingDialog loadingDialog = this.loadingDialog;
        Activity activity = this.activity;
        FallbackCallback callback = this.callback;
        // Dismissal errors are only printed, so the show step still runs.
        try {
            loadingDialog.dismissDialog(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The ad is read again at run time, since the listener may have cleared it during the
            // delay.
            InterstitialAd ad = manager.interstitialAd;
            if (ad != null) {
                ad.show(activity);
            } else {
                callback.onFallback();
            }
        } catch (Exception exception) {
            callback.onFallback();
        }
    }
}
