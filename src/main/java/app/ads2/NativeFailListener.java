package app.ads2;

import w4.AdListener;
import w4.LoadAdError;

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
            presenter.nativeCallback.onReady();
        }
    }
}
