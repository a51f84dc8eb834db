package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdLoadListener;

/**
 * Like NativeAdListener, but hands the ad to an AdLoadListener instead of inflating a view. The
 * listener must not be null.
 */
public final class NativeAdForwarder implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdPresenter presenter;
    public final AdLoadListener listener;

    @Override // nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdPresenter nativeAdPresenter = this.presenter;
        AdLoadListener adLoadListener = this.listener;

        if (nativeAdPresenter.activity.isDestroyed() || nativeAdPresenter.activity.isFinishing()
                || nativeAdPresenter.activity.isChangingConfigurations()) {
            nativeAd.destroy(); // Hủy quảng cáo nếu Activity không hợp lệ
            return;
        }

        // Only one native ad is held, so destroy() is called on the previous one first.
        if (nativeAdPresenter.nativeAd != null) {
            nativeAdPresenter.nativeAd.destroy(); // Giải phóng quảng cáo trước đó
        }

        nativeAdPresenter.nativeAd = nativeAd;
        adLoadListener.onAdLoaded(nativeAd); // Gọi callback
    }

    public NativeAdForwarder(NativeAdPresenter nativeAdPresenter, AdLoadListener adLoadListener) {
        this.presenter = nativeAdPresenter;
        this.listener = adLoadListener;
    }
}
