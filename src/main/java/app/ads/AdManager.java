/*
 * Holds one interstitial ad and the state around loading and showing it. loading marks a pending
 * request, canLoad is reset by the load callback, and started and callback are read by
 * DelayedCheckTask. timeoutTask, run through handler, ends a pending load by clearing loading and
 * falling back; cancelTimeout removes it once a load result arrives. showAd stores the caller's
 * callback so that the shared listener can resume the caller when the ad closes or fails to show.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import config.AdConfig;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdManager {
    public AdConfig adConfig;
    public boolean canLoad = true;
    public FallbackCallback callback;
    public Handler handler;
    public InterstitialAd interstitialAd;
    /**
     * Both closing paths drop the held ad, so a later showAd falls back until a new ad is stored.
     * They then resume the caller through the stored callback, which may be null.
     */
    public final FullScreenContentCallback listener = new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            AdManager.this.interstitialAd = null;
            FallbackCallback fallbackCallback = AdManager.this.callback;
            if (fallbackCallback != null) {
                fallbackCallback.onFallback();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            AdManager.this.interstitialAd = null;
            FallbackCallback fallbackCallback = AdManager.this.callback;
            if (fallbackCallback != null) {
                fallbackCallback.onFallback();
            }
        }
    };
    public boolean loading;
    public final Runnable timeoutTask;
    public boolean started;

    /**
     * Runs when a load takes too long. Clearing loading makes a late AdLoadCallback keep the ad
     * without showing it.
     */
    private static void onTimeout(AdManager manager) {
        manager.loading = false;
        FallbackCallback fallbackCallback = manager.callback;
        if (fallbackCallback != null) {
            fallbackCallback.onFallback();
        }
    }

    /**
     * loading is cleared only when a handler exists; with a null handler the flag stays as it is.
     */
    public final void cancelTimeout() {
        try {
            Handler handler = this.handler;
            if (handler != null) {
                this.loading = false;
                handler.removeCallbacks(this.timeoutTask);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Falls back at once for premium users, when shouldShow is false, or when no ad is held. Otherwise the
     * callback is stored for the listener, and the ad is shown after a one-second loading dialog.
     */
    public void showAd(Activity activity, boolean shouldShow, FallbackCallback callback) {
        if (this.adConfig == null) {
            this.adConfig = AdConfig.getInstance(activity);
        }
        AdConfig adConfig = this.adConfig;
        if (adConfig.isPremium() || !shouldShow || this.interstitialAd == null) {
            callback.onFallback();
            return;
        }
        // Stored before the delayed task is posted, because the listener reads this field when the
        // ad closes.
        this.callback = callback;
        InterstitialAd heldAd = this.interstitialAd;
        if (heldAd != null) {
            heldAd.setFullScreenContentCallback(this.listener);
        }
        try {
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.showDialog(activity);
            new Handler(activity.getMainLooper()).postDelayed(new AdShowTask(this, loadingDialog, activity, callback), 1000L);
        } catch (Exception exception) {
            try {
                InterstitialAd ad = this.interstitialAd;
                if (ad != null) {
                    ad.show(activity);
                } else {
                    callback.onFallback();
                }
            } catch (Exception innerException) {
                callback.onFallback();
            }
        }
    }

    public AdManager() {
        // Built once per instance, because removeCallbacks must receive this same Runnable to
        // cancel it.
        this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
                AdManager.onTimeout(AdManager.this);
            }
        };
    }
}
