/*
 * Builds and starts native ad loads through the Google Mobile Ads AdLoader, and forwards lifecycle
 * calls to the banner view held by a shared NativeAdPresenter. The presenter is created lazily by
 * either load method. It holds the activity, the current banner AdView, the current NativeAd and
 * its inflated view, which destroy, pause, resume and updateTheme read later. loadNativeAd renders
 * the ad into a given layout through NativeAdListener, while loadNativeAdWithCallback hands the
 * loaded ad to an AdLoadListener through NativeAdForwarder. updateTheme returns without change
 * until a NativeAdView is stored on the presenter, which NativeAdListener does when a layout load
 * succeeds.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.DefaultCallbacks;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.musicplayer.mp3player.music.player.tet.R;

import config.AdConfig;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Objects;

import ads.AdLoadListener;

import nativead.LayoutNativeCallback;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.VideoOptions;

public class AdManager {
    /**
     * The activity given to each NativeAdPresenter this manager creates; through the presenter it
     * also serves as the context for loading and inflating.
     */
    public final Activity activity;
    /**
     * Created on the first load call and then reused, so the banner and native state stored on it
     * carry across later loads.
     */
    public NativeAdPresenter presenter;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing without a presenter. Remote failures are logged, not thrown. nativeAd keeps its
     * reference after destroy() is called on it.
     */
    public void destroy() {
        // The banner view is destroyed before the native ad; the presenter itself is kept and
        // reused by any later load.
        NativeAdPresenter nativeAdPresenter = this.presenter;
        if (nativeAdPresenter != null) {
            BaseAdView baseAdView = nativeAdPresenter.adView;
            if (baseAdView != null) {
                try {
                    baseAdView.destroy();
                } catch (RuntimeException e) {
                    Log.w("AdManager", "#007 Could not call remote method.", e);
                }
            }
            NativeAd nativeAd = nativeAdPresenter.nativeAd;
            if (nativeAd != null)
                nativeAd.destroy();
        }
    }

    public void loadNativeAd(boolean isShowAd, LinearLayout linearLayout, String adUnitId, boolean showLarge, GradientDrawable background, boolean nightMode) {
        // Without ads, or when the caller passes isShowAd false, the target layout is emptied and
        // collapsed with GONE so it takes no space; a null layout is tolerated.
        if (AdConfig.adsDisabled || !isShowAd) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (presenter == null) {
            presenter = new NativeAdPresenter(activity);
        }
        // Set before the checks below, so even a call that skips loading redirects load-failure
        // reporting to this layout.
        presenter.nativeCallback = new LayoutNativeCallback(linearLayout);

        // Any exception from here on is swallowed, so a failed setup ends the call silently
        // without reaching nativeCallback.
        try {
            Activity activity = presenter.activity;
            // A native ad is loaded once per presenter: while one is stored, no new request is
            // made. A missing or finishing activity also skips the load.
            if (activity == null || activity.isFinishing() || presenter.nativeAd != null)
                return;
            Activity context = presenter.activity;
            Objects.requireNonNull(context, "context cannot be null");
            // Each builder step is wrapped on its own, so one failing setter is logged and the
            // remaining steps still run.
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
            // Renders into linearLayout when the ad arrives, picking the large or small template
            // by showLarge and styling it with background and nightMode.
            NativeAdListener nativeAdListener = new NativeAdListener(presenter, linearLayout, showLarge, background, nightMode);
            try {
                loaderBuilder.forNativeAd(nativeAdListener);
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to add google native ad listener", e);
            }

            VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
            // Video creatives inside the native ad start muted.
            optionsBuilder.setStartMuted(true);
            VideoOptions options = optionsBuilder.build();

            try {
                loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to specify native ad options", e);
            }
            // Receives load failures and passes them to the presenter's nativeCallback.
            NativeFailListener nativeFailListener = new NativeFailListener(presenter);
            try {
                loaderBuilder.withAdListener(nativeFailListener);
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to set AdListener.", e);
            }

            AdLoader builtLoader = null;
            try {
                builtLoader = loaderBuilder.build();
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to build AdLoader.", e);
            }
            AdLoader adLoader = builtLoader;
            // If building fails, a loader is built from Builder(adUnitId) instead, so adLoader is never null
            // below.
            if (adLoader == null) {
                adLoader = new AdLoader.Builder(context, adUnitId).build();
            }

            AdRequest adRequest;

            // Small ads set the global AdConfig.nativeBanner flag and send it as a native_banner
            // extra to the Facebook mediation adapter; large ads use a plain request.
            if (!showLarge) {
                AdConfig.nativeBanner = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("native_banner", AdConfig.nativeBanner);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addNetworkExtrasBundle(FacebookAdapter.class, bundle);
                adRequest = adRequestBuilder.build();
            } else {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequest = adRequestBuilder.build();
            }
            // The load is asynchronous; results arrive later on the listeners registered above.
            adLoader.loadAd(adRequest);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike loadNativeAd, this variant touches no layout and does not skip when an ad is already
     * stored: every call with ads enabled starts a new request, and the forwarder destroys the
     * previous ad when the next one arrives.
     */
    public void loadNativeAdWithCallback(boolean isShowAd, String adUnitId, boolean showLarge, int themeColorRes, AdLoadListener listener) {
        // Kiểm tra điều kiện quảng cáo
        if (AdConfig.adsDisabled || !isShowAd) {
            return;
        }

        // Khởi tạo presenter nếu chưa có
        if (presenter == null) {
            presenter = new NativeAdPresenter(activity);
        }

        // Thiết lập callback cho presenter
        // Set presenter's NativeCallback to handle failure callbacks
        presenter.nativeCallback = DefaultCallbacks.NATIVE_CALLBACK;

        // Kiểm tra activity trước khi tiếp tục
        Activity presenterActivity = presenter.activity;
        if (presenterActivity == null || presenterActivity.isFinishing()) {
            return;
        }

        try {
            // Bắt đầu xử lý tải quảng cáo Native
            Activity context = presenter.activity;
            Objects.requireNonNull(context, "context cannot be null");
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
            // Stores the loaded ad on the presenter and hands it to listener; nothing is rendered
            // here.
            NativeAdForwarder nativeAdListener = new NativeAdForwarder(presenter, listener);
            try {
                loaderBuilder.forNativeAd(nativeAdListener);
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to add google native ad listener", e);
            }

            VideoOptions.Builder optionsBuilder = new VideoOptions.Builder();
            optionsBuilder.setStartMuted(true);
            VideoOptions options = optionsBuilder.build();

            try {
                loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(options).build());
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to specify native ad options", e);
            }
            ForwardedNativeFailListener nativeFailListener = new ForwardedNativeFailListener(presenter);
            try {
                loaderBuilder.withAdListener(nativeFailListener);
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to set AdListener.", e);
            }

            AdLoader builtLoader = null;
            try {
                builtLoader = loaderBuilder.build();
            } catch (RuntimeException e) {
                Log.w("AdManager", "Failed to build AdLoader.", e);
            }
            AdLoader adLoader = builtLoader;
            if (adLoader == null) {
                adLoader = new AdLoader.Builder(context, adUnitId).build();
            }

            AdRequest adRequest;

            // Same request choice as loadNativeAd; the small case also sets the global flag.
            if (!showLarge) {
                AdConfig.nativeBanner = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("native_banner", AdConfig.nativeBanner);
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addNetworkExtrasBundle(FacebookAdapter.class, bundle);
                adRequest = adRequestBuilder.build();
            } else {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequest = adRequestBuilder.build();
            }
            adLoader.loadAd(adRequest);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pauses only the banner view; the native ad gets no pause step.
     */
    public void pause() {
        NativeAdPresenter nativeAdPresenter = this.presenter;
        if (nativeAdPresenter != null) {
            BaseAdView baseAdView = nativeAdPresenter.adView;
            if (baseAdView != null) {
                try {
                    baseAdView.pause();
                } catch (RuntimeException e) {
                    Log.w("AdManager", "#007 Could not call remote method.", e);
                }
            }
        }
    }

    /**
     * Restyles the native ad already shown for a day or night theme. The inflated layout must
     * contain views with ids ad_textview and rl, and the headline, body and call-to-action views
     * must be TextViews, or a cast or null dereference throws.
     */
    public void updateTheme(boolean nightMode, GradientDrawable background) {
        NativeAdView nativeAdView;
        NativeAdPresenter presenter = this.presenter;
        if (presenter == null || (nativeAdView = presenter.nativeAdView) == null) return;

        TextView headText = (TextView) nativeAdView.getHeadlineView();
        TextView adBodyText = (TextView) presenter.nativeAdView.getBodyView();
        TextView adLabel = presenter.nativeAdView.findViewById(R.id.ad_textview);
        View cardInfo = presenter.nativeAdView.findViewById(R.id.rl);

        // These white or black colors are replaced a few steps below by the theme color resources,
        // so the final text colors come from those resources.
        headText.setTextColor(nightMode ? Color.WHITE : Color.BLACK);
        adBodyText.setTextColor(nightMode ? Color.WHITE : Color.BLACK);
        adLabel.setTextColor(nightMode ? Color.WHITE : Color.BLACK);
        adLabel.setBackgroundResource(nightMode ? R.drawable.ads_rectangle_dark : R.drawable.ads_rectangle);

        ((TextView) nativeAdView.getCallToActionView()).setBackground(background);

        // Card, text and label colors here are the same resources populateNativeAdView applies at
        // first render, so switching the theme gives the same look as a fresh load.
        cardInfo.setBackgroundColor(
                nightMode ?
                        presenter.activity.getResources().getColor(R.color.ad_card_bg_in_night_mod)
                        : presenter.activity.getResources().getColor(R.color.ad_card_bg_in_day_mod)
        );

        headText.setTextColor(
                nightMode ?
                        presenter.activity.getResources().getColor(R.color.ad_text_color_in_night_mod)
                        : presenter.activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
        );

        adBodyText.setTextColor(
                nightMode ?
                        presenter.activity.getResources().getColor(R.color.ad_text_color_in_night_mod)
                        : presenter.activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
        );
        adLabel.setTextColor(
                nightMode ?
                        presenter.activity.getResources().getColor(R.color.ads_text_in_night_mod)
                        : presenter.activity.getResources().getColor(R.color.ads_text_in_day_mod)
        );
        adLabel.setBackgroundResource(nightMode ? R.drawable.ads_rectangle_dark : R.drawable.ads_rectangle);
    }

    /**
     * Resumes only the banner view, mirroring pause.
     */
    public void resume() {
        NativeAdPresenter nativeAdPresenter = this.presenter;
        if (nativeAdPresenter != null) {
            BaseAdView baseAdView = nativeAdPresenter.adView;
            if (baseAdView != null) {
                try {
                    baseAdView.resume();
                } catch (RuntimeException e) {
                    Log.w("AdManager", "#007 Could not call remote method.", e);
                }
            }
        }
    }
}
