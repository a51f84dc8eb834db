/*
 * Reacts to banner load results for a NativeAdPresenter, ignoring both outcomes once the activity
 * is destroyed, finishing or being recreated.
 */
package app.ads2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
    public final NativeAdPresenter presenter;
    public final LinearLayout layout;

    public BannerAdListener(NativeAdPresenter presenter, LinearLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure reaches bannerCallback only while the activity is live; a null callback is
        // skipped.
        if (!presenter.activity.isDestroyed() && !presenter.activity.isFinishing() && !presenter.activity.isChangingConfigurations()) {
            if (presenter.bannerCallback != null) {
                presenter.bannerCallback.onLoadFailed();
            }
        }
    }

    // Puts the banner view into the layout
    @Override
    public void onAdLoaded() {
        if (!presenter.activity.isDestroyed() && !presenter.activity.isFinishing() && !presenter.activity.isChangingConfigurations()) {
            // Old children, such as a previous banner, are removed so the layout shows only the
            // presenter's current AdView.
            if (layout != null) {
                layout.removeAllViews();
                layout.addView(presenter.adView);
            }
        }
    }
}
