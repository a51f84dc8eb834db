/*
 * Base activity that places a banner or a native ad into a caller's LinearLayout and forwards its
 * own pause, resume and destroy to the AdManagers it holds. Both loadBanner and loadNativeAd work
 * through nativeAdManager and its single presenter. The banner AdView and the native ad therefore
 * share one presenter and are released together in onDestroy.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import banner.LayoutBannerCallback;

import config.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public class AdsActivity extends AppCompatActivity {
    /**
     * Created lazily by either load method; it serves both the banner and the native ad.
     */
    public AdManager nativeAdManager;
    public AdManager bannerAdManager;

    /**
     * Replaces any earlier banner on the presenter with a new AdView sized as an anchored adaptive
     * banner for the screen, then starts its load. The view enters linearLayout only when
     * BannerAdListener reports success; failures go to a LayoutBannerCallback for the same layout.
     */
    public void loadBanner(boolean isShowAd, LinearLayout linearLayout, String unitId) {
        if (AdConfig.adsDisabled || !isShowAd) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (nativeAdManager == null) {
            nativeAdManager = new AdManager(this);
        }
        AdManager adManager = nativeAdManager;
        if (AdConfig.adsDisabled || !isShowAd) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (adManager.presenter == null) {
            adManager.presenter = new NativeAdPresenter(adManager.activity);
        }
        NativeAdPresenter presenter = adManager.presenter;
        presenter.bannerCallback = new LayoutBannerCallback(linearLayout);
        // Destroying the old view first keeps one banner per presenter; pause, resume and destroy
        // act on whichever view is stored here.
        if (presenter.adView != null) {
            presenter.adView.destroy();
        }
        presenter.adView = new AdView(presenter.activity);
        presenter.adView.setAdUnitId(unitId);
        BaseAdView bannerView = presenter.adView;
        Activity activity = presenter.activity;
        Context context = activity;

        // Anchored adaptive banner size for the current screen width
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Width in dp, truncated: a 1080 px screen at density 2.75 gives 392.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        Resources resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                : context).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        // Screen height in dp comes from the application resources when present, and is rounded
        // rather than truncated.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks missing resources and selects the preset AdSize.INVALID.
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // Height is capped at 15 percent of screen height and at 90 dp, but never drops below
            // 50 dp, even above the cap. Width bands pick heights by banner ratios: 392 dp wide on
            // an 851 dp tall screen gives 392/320*50 = 61.25, rounded to 61; the cap is min(90,
            // 128) = 90, so the size is 392 x 61. An 800 dp width gives 99, cut to 90.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F)
                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        bannerView.setAdSize(adSize);
        BaseAdView requestView = presenter.adView;
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        requestView.loadAd(adRequestBuilder.build());
        presenter.adView.setAdListener(new BannerAdListener(presenter, linearLayout));
    }

    public void loadNativeAd(boolean isShowAd, LinearLayout linearLayout, String unitId, boolean nativeBanner, GradientDrawable background, boolean isNightMode) {
        if (AdConfig.adsDisabled || !isShowAd) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (nativeAdManager == null) {
            nativeAdManager = new AdManager(this);
        }
        // Delegates entirely; once an ad is stored, a later call only rebinds the failure
        // callback, as AdManager skips loading then.
        nativeAdManager.loadNativeAd(isShowAd, linearLayout, unitId, nativeBanner, background, isNightMode);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Releases the ads before the framework tears down the activity.
     */
    @Override public void onDestroy() {
        if (nativeAdManager != null) {
            nativeAdManager.destroy();
        }
        if (bannerAdManager != null) {
            bannerAdManager.destroy();
        }
        super.onDestroy();
    }

    /**
     * Ads are paused before super.onPause here and resumed after super.onResume below, bracketing
     * them inside the activity's resumed period.
     */
    @Override public void onPause() {
        if (nativeAdManager != null) {
            nativeAdManager.pause();
        }
        if (bannerAdManager != null) {
            bannerAdManager.pause();
        }
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        if (nativeAdManager != null) {
            nativeAdManager.resume();
        }
        if (bannerAdManager != null) {
            bannerAdManager.resume();
        }
    }
}
