/*
 * The delayed step of an exit ad flow: it closes the loading dialog, then shows exitManager's ad
 * or falls back.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class ExitAdShowTask implements Runnable {
    public final ExitAdManager exitManager;
    public final LoadingDialog loadingDialog;
    public final Activity activity;
    public final FallbackCallback callback;

    public ExitAdShowTask(ExitAdManager exitManager, LoadingDialog loadingDialog, Activity activity, FallbackCallback callback) {
        this.exitManager = exitManager;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExitAdManager exitManager = this.exitManager;
        LoadingDialog loadingDialog = this.loadingDialog;
        Activity activity = this.activity;
        FallbackCallback callback = this.callback;
        try {
            // Dismissal failures are ignored so that the show step still runs.
            loadingDialog.dismissDialog(activity);
        } catch (Exception exception) {
        }
        // show is not wrapped in a try here, so an exception from it propagates out of run.
        InterstitialAd ad = exitManager.exitAd;
        if (ad != null) {
            ad.show(activity);
        } else {
            callback.onFallback();
        }
    }
}
