package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;

import interstitial.AdErrorHandler;
import interstitial.AdLoadListener;

/**
 * Either outcome re-enables canLoad so preload can retry. A success stores the ad; a failure
 * clears it.
 */
public class InterstitialLoadCallback
        implements AdLoadListener {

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

        manager.canLoad = true;
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {

        manager.interstitialAd =
                (AdErrorHandler) interstitialAd;

        manager.canLoad = true;
    }
}
