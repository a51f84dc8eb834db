/*
 * Callback interface; the list owner receives each loaded NativeAd and places it in its own rows.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives a native ad that app.ads2.AdManager.loadNativeAdWithCallback loaded (through
 * NativeAdForwarder), for a list that shows it in its own rows.
 */
public interface AdLoadListener {

    void onAdLoaded(NativeAd nativeAd);
}
