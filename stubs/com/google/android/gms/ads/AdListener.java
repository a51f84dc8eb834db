// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): banner and native
// load events; every method is a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdLoaded() {}
}
