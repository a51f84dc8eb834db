package app.ads2;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.musicplayer.mp3player.music.player.tet.R;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives a loaded native ad and shows it in layout. Layout may be null, in which case the view
 * is built and populated but not attached anywhere.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdPresenter presenter;
    public final LinearLayout layout;
    public final boolean showLarge;
    public final GradientDrawable background;
    public final boolean nightMode;

    @Override // nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdPresenter nativeAdPresenter = this.presenter;
        LinearLayout layout = this.layout;
        boolean showLarge = this.showLarge;
        GradientDrawable background = this.background;
        boolean nightMode = this.nightMode;

        // If the activity is gone or being recreated, destroy() is called on the new ad and the
        // presenter keeps its old state.
        if (nativeAdPresenter.activity.isDestroyed()
                || nativeAdPresenter.activity.isFinishing()
                || nativeAdPresenter.activity.isChangingConfigurations()) {
            nativeAd.destroy(); // Hủy quảng cáo nếu Activity không hợp lệ
            return;
        }

        // The presenter holds one native ad at a time, so destroy() is called on the previous one before
        // it is replaced.
        if (nativeAdPresenter.nativeAd != null) {
            nativeAdPresenter.nativeAd.destroy(); // Giải phóng quảng cáo trước
        }

        if (layout != null) {
            layout.removeAllViews();
        }

        // Must be assigned before populating, because the populate call below reads
        // presenter.nativeAd.
        nativeAdPresenter.nativeAd = nativeAd;

        // Tạo view quảng cáo cho NativeAdPresenter
        nativeAdPresenter.nativeAdView = (NativeAdView) LayoutInflater.from(nativeAdPresenter.activity)
                .inflate(showLarge ? R.layout.ads_native_admob_full_large : R.layout.ads_native_admob_small, null);

        // Populate NativeAdView với dữ liệu quảng cáo
        nativeAdPresenter.populateNativeAdView(nativeAdPresenter.nativeAd, nativeAdPresenter.nativeAdView, background, nightMode);

        // Thêm view vào layout nếu được cung cấp
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(nativeAdPresenter.nativeAdView);
        }
    }

    public NativeAdListener(NativeAdPresenter nativeAdPresenter, LinearLayout linearLayout, boolean showLarge, GradientDrawable gradientDrawable, boolean nightMode) {
        this.presenter = nativeAdPresenter;
        this.layout = linearLayout;
        this.showLarge = showLarge;
        this.background = gradientDrawable;
        this.nightMode = nightMode;
    }
}
