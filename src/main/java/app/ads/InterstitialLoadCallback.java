/*
 * Handles the load result for InterstitialManager. It only stores the ad, or null on failure, and
 * reopens canLoad so that preload can try again; nothing is shown from here.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback
        extends InterstitialAdLoadCallback {

    public final InterstitialManager manager;

    public InterstitialLoadCallback(
            InterstitialManager manager,
            Context context
    ) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        manager.interstitialAd = null;

        // Reset on both outcomes, because preload sets it to false before each request.
        manager.canLoad = true;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

        manager.interstitialAd =
                interstitialAd;

        manager.canLoad = true;
    }
}
