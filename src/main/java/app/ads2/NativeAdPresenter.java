/*
 * Holds the per-activity ad state shared by the loaders and listeners: the banner AdView, the
 * current NativeAd with its inflated NativeAdView, and the callbacks that report load failures.
 * populateNativeAdView binds a freshly inflated template to a NativeAd. It registers each asset
 * view by id, fills headline, body, call to action and icon, and hides or shows views by which
 * assets exist. Only after that does it attach the ad to the view.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.musicplayer.mp3player.music.player.tet.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.nativead.NativeAd;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.AdView;

public class NativeAdPresenter {
    /**
     * Context for inflating, resources, Glide and lifecycle checks; fixed for the presenter's
     * life.
     */
    public final Activity activity;
    /**
     * Banner view replaced by AdsActivity.loadBanner and paused, resumed and destroyed through
     * AdManager.
     */
    public AdView adView;
    /**
     * Notified by BannerAdListener when a banner fails to load.
     */
    public LoadFailedCallback bannerCallback;
    /**
     * Notified by NativeFailListener when a native load fails; each AdManager load call swaps it.
     */
    public LoadFailedCallback nativeCallback;
    /**
     * One ad is held at a time; the loaded-ad listeners destroy the previous one before storing a
     * new one, and AdManager.loadNativeAd skips loading while this is set.
     */
    public NativeAd nativeAd;
    public NativeAdView nativeAdView;
    /**
     * The icon of the last ad populated that has one.
     */
    public Drawable iconDrawable;

    public NativeAdPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view must come from a native template: each id looked up here must exist and the text
     * assets must be TextViews, or a null dereference or cast failure throws. Text getters are
     * wrapped so a failing call counts as a missing asset.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView, GradientDrawable background, boolean nightMode) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        TextView textView = nativeAdView.findViewById(R.id.ad_textview);
        View cardInfo = nativeAdView.findViewById(R.id.rl);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        String headline;
        try {
            headline = nativeAd.getHeadline();
        } catch (RuntimeException e) {
            Log.w("NativeAdPresenter", "", e);
            headline = null;
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(headline);

        ((TextView) nativeAdView.getHeadlineView()).setTextColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ad_text_color_in_night_mod) : activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
        );
        // Card background follows the theme, using the same resources AdManager.updateTheme
        // applies later.
        cardInfo.setBackgroundColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ad_card_bg_in_night_mod)
                        : activity.getResources().getColor(R.color.ad_card_bg_in_day_mod)
        );

        ((TextView) nativeAdView.getHeadlineView()).setTextColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ad_text_color_in_night_mod) : activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
        );
        textView.setTextColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ads_text_in_night_mod) : activity.getResources().getColor(R.color.ads_text_in_day_mod)
        );
        // The ad label gets a dark or light background drawable by theme.
        textView.setBackgroundResource(nightMode ? R.drawable.ads_rectangle_dark : R.drawable.ads_rectangle);

        String body;
        try {
            body = nativeAd.getBody();
        } catch (RuntimeException e) {
            Log.w("NativeAdPresenter", "", e);
            body = null;
        }
        // A body that is null or cannot be read hides the body view.
        if (body == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            String bodyText;
            try {
                // The body is read a second time for the text; if only that read fails, the view
                // stays visible with null text.
                bodyText = nativeAd.getBody();
            } catch (RuntimeException e) {
                Log.w("NativeAdPresenter", "", e);
                bodyText = null;
            }
            ((TextView) nativeAdView.getBodyView()).setText(bodyText);
            ((TextView) nativeAdView.getBodyView()).setTextColor(
                    nightMode ?
                            activity.getResources().getColor(R.color.ad_text_color_in_night_mod) : activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
            );
        }
        String callToAction;
        try {
            callToAction = nativeAd.getCallToAction();
        } catch (RuntimeException e) {
            Log.w("NativeAdPresenter", "", e);
            callToAction = null;
        }
        // A missing call to action hides the button; when present it is shown with the caller's
        // background drawable.
        if (callToAction == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            String callToActionText = null;
            try {
                callToActionText = nativeAd.getCallToAction();
            } catch (RuntimeException e) {
                Log.w("NativeAdPresenter", "", e);
            }
            ((TextView) nativeAdView.getCallToActionView()).setText(callToActionText);
            ((TextView) nativeAdView.getCallToActionView()).setBackground(background);
        }
        // getIcon is not wrapped like the text getters, so a runtime failure here propagates to
        // the caller.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            // Each ad shows its own icon.
            this.iconDrawable = icon.getDrawable();
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
            RequestManager requestManager = Glide.with(activity);
            // The drawable from the ad is loaded into the icon view through Glide with the ALL
            // disk cache strategy.
            requestManager.asDrawable().load(this.iconDrawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into((ImageView) nativeAdView.getIconView());
        }

        // Star rating, advertiser, price and store are hidden on every call, whatever the ad
        // provides.
        nativeAdView.getStarRatingView().setVisibility(View.GONE);
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        nativeAdView.getPriceView().setVisibility(View.GONE);
        nativeAdView.getStoreView().setVisibility(View.GONE);
        // The ad is attached last, after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }
}
