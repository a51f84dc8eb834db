/*
 * Holds the ad shown on exit and the listener that ends its display. The listener clears exitAd in
 * every case and keeps AdState.adShowing in step. On dismissal or failure it hands control back
 * through callback.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.AdState;

import config.AdConfig;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ExitAdManager {

    public static ExitAdManager instance;

    public InterstitialAd exitAd;

    public AdConfig adConfig;

    public FallbackCallback callback;

    public ExitAdManager(
            Activity activity
    ) {
        adConfig =
                AdConfig.getInstance(
                        activity
                );
    }

    public boolean canLoad = true;

    public final FullScreenContentCallback listener =
            new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {

                    AdState.adShowing = false;

                    exitAd = null;

                    // callback must be set before the ad is shown, since it is called here without
                    // a null check.
                    callback.onFallback();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    exitAd = null;

                    AdState.adShowing = false;

                    callback.onFallback();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // Cleared as soon as the ad appears, so a show task that runs meanwhile finds
                    // null and falls back.
                    exitAd = null;

                    AdState.adShowing = true;
                }
            };
}
