package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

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
