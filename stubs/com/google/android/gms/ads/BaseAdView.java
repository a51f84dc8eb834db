// Stand-in for com.google.android.gms.ads.BaseAdView (Google Mobile Ads SDK): the banner view.
// There is no ad server: every loadAd reports NO_FILL to the AdListener, on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Unlike the SDK, this never requests an ad: it always posts a NO_FILL failure to the
     * listener.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void destroy() {}

    public void pause() {}

    public void resume() {}
}
