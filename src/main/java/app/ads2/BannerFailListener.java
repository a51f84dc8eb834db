package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerFailListener extends AdListener {
    public final NativeAdPresenter presenter;

    public BannerFailListener(NativeAdPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reports through nativeCallback, not bannerCallback. nativeCallback may be null.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (presenter.nativeCallback != null) {
            presenter.nativeCallback.onReady();
        }
    }
}
