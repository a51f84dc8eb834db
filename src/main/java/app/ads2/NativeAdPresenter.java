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

/**
 * Holds per-activity ad state: at most one banner view, one native ad with its inflated view, and
 * the callbacks run when loads fail.
 */
public class NativeAdPresenter {
    public final Activity activity;
    public AdView adView;
    public BannerCallback bannerCallback;
    public BannerCallback nativeCallback;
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
     * The layout must contain every id looked up here, or the first use of a missing one throws.
     * Asset views are registered before the getters below read them.
     */
    public void populateNativeAdView(NativeAd nativeAdY, NativeAdView nativeAdViewX, GradientDrawable background, boolean nightMode) {
        nativeAdViewX.setMediaView(nativeAdViewX.findViewById(R.id.ad_media));
        TextView textView = (TextView) nativeAdViewX.findViewById(R.id.ad_textview);
        View cardInfo = nativeAdViewX.findViewById(R.id.rl);
        nativeAdViewX.setHeadlineView(nativeAdViewX.findViewById(R.id.ad_headline));
        nativeAdViewX.setBodyView(nativeAdViewX.findViewById(R.id.ad_body));
        nativeAdViewX.setCallToActionView(nativeAdViewX.findViewById(R.id.ad_call_to_action));
        nativeAdViewX.setIconView(nativeAdViewX.findViewById(R.id.ad_app_icon));
        nativeAdViewX.setPriceView(nativeAdViewX.findViewById(R.id.ad_price));
        nativeAdViewX.setStarRatingView(nativeAdViewX.findViewById(R.id.ad_stars));
        nativeAdViewX.setStoreView(nativeAdViewX.findViewById(R.id.ad_store));
        nativeAdViewX.setAdvertiserView(nativeAdViewX.findViewById(R.id.ad_advertiser));
        String headline;
        try {
            headline = nativeAdY.getHeadline();
        } catch (RuntimeException e) {
            Log.w("NativeAdPresenter", "", e);
            headline = null;
        }
        ((TextView) nativeAdViewX.getHeadlineView()).setText(headline);

        ((TextView) nativeAdViewX.getHeadlineView()).setTextColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ad_text_color_in_night_mod) : activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
        );
        cardInfo.setBackgroundColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ad_card_bg_in_night_mod)
                        : activity.getResources().getColor(R.color.ad_card_bg_in_day_mod)
        );

        ((TextView) nativeAdViewX.getHeadlineView()).setTextColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ad_text_color_in_night_mod) : activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
        );
        textView.setTextColor(
                nightMode ?
                        activity.getResources().getColor(R.color.ads_text_in_night_mod) : activity.getResources().getColor(R.color.ads_text_in_day_mod)
        );
        textView.setBackgroundResource(nightMode ? R.drawable.ads_rectangle_dark : R.drawable.ads_rectangle);

        String body;
        try {
            body = nativeAdY.getBody();
        } catch (RuntimeException e) {
            Log.w("NativeAdPresenter", "", e);
            body = null;
        }
        // A body that is null or cannot be read hides the body view (8 is View.GONE, 0 is
        // View.VISIBLE).
        if (body == null) {
            nativeAdViewX.getBodyView().setVisibility(8);
        } else {
            nativeAdViewX.getBodyView().setVisibility(0);
            String bodyText;
            try {
                bodyText = nativeAdY.getBody();
            } catch (RuntimeException e) {
                Log.w("NativeAdPresenter", "", e);
                bodyText = null;
            }
            ((TextView) nativeAdViewX.getBodyView()).setText(bodyText);
            ((TextView) nativeAdViewX.getBodyView()).setTextColor(
                    nightMode ?
                            activity.getResources().getColor(R.color.ad_text_color_in_night_mod) : activity.getResources().getColor(R.color.ad_text_color_in_day_mod)
            );
        }
        String callToAction;
        try {
            callToAction = nativeAdY.getCallToAction();
        } catch (RuntimeException e) {
            Log.w("NativeAdPresenter", "", e);
            callToAction = null;
        }
        // The same rule applies to the call-to-action. Its background is the caller's drawable,
        // shared with any other view given it.
        if (callToAction == null) {
            nativeAdViewX.getCallToActionView().setVisibility(8);
        } else {
            nativeAdViewX.getCallToActionView().setVisibility(0);
            String callToActionText = null;
            try {
                callToActionText = nativeAdY.getCallToAction();
            } catch (RuntimeException e) {
                Log.w("NativeAdPresenter", "", e);
            }
            ((TextView) nativeAdViewX.getCallToActionView()).setText(callToActionText);
            ((TextView) nativeAdViewX.getCallToActionView()).setBackground(background);
        }
        NativeAd.Image icon = nativeAdY.getIcon();
        if (icon == null) {
            nativeAdViewX.getIconView().setVisibility(8);
        } else {
            // Each ad shows its own icon.
            this.iconDrawable = icon.getDrawable();
            nativeAdViewX.getIconView().setVisibility(0);
            RequestManager requestManager = Glide.with(activity);
            requestManager.asDrawable().load(this.iconDrawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into((ImageView) nativeAdViewX.getIconView());
        }

        // These assets are always hidden, whatever the ad carries.
        nativeAdViewX.getStarRatingView().setVisibility(View.GONE);
        nativeAdViewX.getAdvertiserView().setVisibility(View.GONE);
        nativeAdViewX.getPriceView().setVisibility(View.GONE);
        nativeAdViewX.getStoreView().setVisibility(View.GONE);
        // Called last, after all asset views are registered and filled.
        nativeAdViewX.setNativeAd(nativeAdY);
    }

    /** Same as populateNativeAdView (the language list calls it by this name). */
    public void bindNativeAd(NativeAd nativeAd, NativeAdView nativeAdView, GradientDrawable background, boolean nightMode) {
        populateNativeAdView(nativeAd, nativeAdView, background, nightMode);
    }
}
