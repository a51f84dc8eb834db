package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Failure listener of the native ad that AdManager.loadNativeAd shows in a layout. */
public class NativeFailListener extends AdListener {
    public final NativeAdPresenter presenter;

    public NativeFailListener(NativeAdPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * There is no activity-state check here. nativeCallback may be null.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (presenter.nativeCallback != null) {
            presenter.nativeCallback.onLoadFailed();
        }
    }
}
