/*
 * Receives the result of an interstitial load for an AdManager. Both outcomes store the ad, or
 * null on failure, on the manager and reopen canLoad. The flow continues only while the manager's
 * loading flag is set: the timeout is cancelled, and then the ad is shown or the caller falls
 * back.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {

    public final AdManager manager;

    public final Activity activity;

    public final FallbackCallback callback;

    public AdLoadCallback(
            AdManager manager,
            Activity activity,
            FallbackCallback callback
    ) {
        this.manager = manager;

        this.activity = activity;

        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        manager.interstitialAd = null;

        manager.canLoad = true;

        // If loading was already cleared, for instance by the timeout, the caller has been
        // answered. In that case a loaded ad is only kept for later.
        if (manager.loading) {

            manager.cancelTimeout();

            if (callback != null) {
                callback.onFallback();
            }
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

        manager.interstitialAd =
                interstitialAd;

        manager.canLoad = true;

        if (manager.loading) {

            manager.cancelTimeout();

            // shouldShow is true and the ad was just stored, so showAd falls back only for premium
            // users.
            manager.showAd(
                    activity,
                    true,
                    callback
            );
        }
    }
}
