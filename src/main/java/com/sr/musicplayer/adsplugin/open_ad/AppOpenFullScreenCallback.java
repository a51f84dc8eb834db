package com.sr.musicplayer.adsplugin.open_ad;

import w4.AdError;
import w4.FullScreenContentCallback;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager owner;

    public AppOpenFullScreenCallback(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void b(AdError adError) {
    }

    @Override
    public void a() {
        // The ad is nulled before loadAd. Otherwise isAdAvailable would still see the shown ad and
        // skip the new request.
        owner.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        owner.loadAd();
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
