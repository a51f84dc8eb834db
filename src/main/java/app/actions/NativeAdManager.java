/*
 * Holds one native ad for a list screen, loads it through an AdManager and binds it into a
 * RecyclerView ad row with a rounded, theme-colored background. bindAd is the per-row entry point:
 * with an ad it fills the row, and without one it collapses the row and starts a load.
 * AdLoadCallback writes the loaded ad back into nativeAd and runs the caller's callback, which is
 * how a later bind finds it. destroy releases the ad and the loader.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ads2.AdManager;
import app.adapter.TrackListAdapter;
import app.model.ThemeColor;
import app.music.support.PrefsStore;
import util.AppThemes;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NativeAdManager {
    public Activity activity;
    public PrefsStore themeStore;
    /**
     * Null until a load succeeds and again after destroy; loadAd and bindAd both branch on it.
     */
    public NativeAd nativeAd;
    public AdManager adLoader;
    public String title;
    /**
     * Rounded rectangle with 15-pixel corners in the theme color, handed to the presenter on each
     * bind and rebuilt by updateBackground.
     */
    public GradientDrawable background;

    public NativeAdManager(Activity activity, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.title = title;
        this.themeStore = new PrefsStore(activity);
        if (this.adLoader == null)
            this.adLoader = new AdManager(this.activity);

        // Initialize background using current theme
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(15.0F);
        Resources resources = this.activity.getResources();
        List<ThemeColor> themes = AppThemes.getThemeColors();
        // The theme index comes straight from the "Prefs" file, key app_theme, with 0 as the
        // default. A stored index outside the theme list throws IndexOutOfBoundsException here.
        int theme = this.activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("app_theme", 0);
        drawable.setColor(resources.getColor(themes.get(theme).colorRes));
        this.background = drawable;
    }

    /**
     * Attempt to load the ad (with callback). Caller provides a success callback.
     */
    public final void loadAd(Function0<Unit> loadAdSuccess) {
        // When an ad is already held, no request is made and loadAdSuccess is never called.
        if (nativeAd == null) {
            AdManager loader = adLoader;
            Intrinsics.checkNotNull(loader);
            String adTitle = title;
            // The color is looked up when the request is made, so it follows the theme current at
            // that moment rather than the one from construction.
            int themeColor = AppThemes.getThemeColors().get(themeStore.getAppTheme()).colorRes;
            AdLoadCallback callback = new AdLoadCallback(this, loadAdSuccess);
            loader.loadNativeAdWithCallback(true, adTitle, false, themeColor, callback);
        }
    }

    /**
     * Bind the ad to the ViewHolder. If no ad is available, hide the holder and start loading one.
     */
    public final void bindAd(@NonNull RecyclerView.ViewHolder holder) {
        // With no ad, the row is hidden and given 0x0 layout params so it takes no space in the
        // list. The load it starts uses NoOpCallback, so nothing rebinds this row when the load
        // finishes, and a later bind picks the ad up.
        if (nativeAd == null) {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            loadAd(NoOpCallback.INSTANCE);
        } else {
            bindNativeAd(holder);
        }
    }

    public final void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(15.0F);
        Resources resources = activity.getResources();
        List<ThemeColor> themes = AppThemes.getThemeColors();
        // Reads the theme through PrefsStore, as loadAd does, instead of reading the preferences
        // file directly as the constructor does.
        int theme = new PrefsStore(activity).getAppTheme();
        drawable.setColor(resources.getColor(themes.get(theme).colorRes));
        background = drawable;
    }

    public final boolean bindNativeAd(@NonNull RecyclerView.ViewHolder holder) {
        // This cast runs even when no ad is held, so a holder of another type always throws
        // ClassCastException. The NativeAdView cast below runs only when an ad is present.
        TrackListAdapter.AdViewHolder adHolder = (TrackListAdapter.AdViewHolder) holder;
        NativeAd ad = nativeAd;
        boolean adBound = false;

        if (ad != null) {
            // Populate the ad view
            NativeAdView adView = (NativeAdView) holder.itemView;
            AdManager adLoaderInstance = adLoader;
            // With no loader, the row is still shown below, but its ad view is not populated.
            if (adLoaderInstance != null) {
                GradientDrawable bg = background;
                boolean nightMode = themeStore.isNightMode();
                adLoaderInstance.presenter.populateNativeAdView(ad, adView, bg, nightMode);
            }

            // Restores full-width, wrap-content sizing, which the hidden path had replaced with
            // 0x0.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.itemView.setVisibility(View.VISIBLE);

            adBound = true;
        } else {
            holder.itemView.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        }

        // true only when an ad was present and the row was made visible.
        return adBound;
    }

    /** Releases the held ad and the loader; a later bind starts a new load. */
    public final void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

}
