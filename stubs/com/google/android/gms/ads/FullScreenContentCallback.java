// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK): events
// of an interstitial or app-open ad on screen; every method is a no-op until overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
