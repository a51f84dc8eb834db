/*
 * AdListener that turns a native ad load failure into a call on the presenter's nativeCallback,
 * read at the moment of failure. The LoadAdError itself is dropped and not passed on.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Failure listener of the native ad that AdManager.loadNativeAdWithCallback forwards to a list. */
public class ForwardedNativeFailListener extends AdListener {
    public final NativeAdPresenter presenter;

    public ForwardedNativeFailListener(NativeAdPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reports through nativeCallback, not bannerCallback. nativeCallback may be null.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (presenter.nativeCallback != null) {
            presenter.nativeCallback.onLoadFailed();
        }
    }
}
