package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's handle on a loaded interstitial: a Google Mobile Ads InterstitialAd, loaded, listened
 * to and shown under the names app.ads uses.
 */
public final class AdErrorHandler {
    public final InterstitialAd interstitialAd;

    public AdErrorHandler(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /** Loads an interstitial; the listener gets an AdErrorHandler, or the load error. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AdLoadListener listener) {
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                listener.onAdLoaded((Object) new AdErrorHandler(ad));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                listener.onAdFailedToLoad(adError);
            }
        });
    }

    public void setListener(FullScreenContentCallback callback) {
        interstitialAd.setFullScreenContentCallback(callback);
    }

    public void show(Activity activity) {
        interstitialAd.show(activity);
    }
}
