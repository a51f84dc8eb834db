package interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's ad-load callback, one type for every caller (also imported as ra, listener and ads
 * AdLoadListener). A native ad arrives in onAdLoaded(NativeAd) (app.ads2.AdManager
 * loadNativeAdWithCallback); an interstitial load ends in onAdLoaded(Object), with an
 * AdErrorHandler, or in onAdFailedToLoad (AdErrorHandler.load). Each implementer overrides the
 * ones it takes.
 */
public interface AdLoadListener {

    default void onAdLoaded(NativeAd nativeAd) {
    }

    default void onAdLoaded(Object interstitialAd) {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
