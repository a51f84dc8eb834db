/*
 * Tracks an app-open ad's full-screen state for AppOpenManager, setting the shared isShowingAd
 * flag while it shows and starting the next load once it is dismissed.
 */
package com.sr.musicplayer.adsplugin.open_ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager owner;

    public AppOpenFullScreenCallback(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared first because loadAd returns early while a still-fresh ad is held.
        owner.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        owner.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
