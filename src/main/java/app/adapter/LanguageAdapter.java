/*
 * Shows a selectable list of languages and, unless AdConfig turns native ads off or the user is
 * premium, mixes in native ad rows. The constructor sets the mode once. With ads, it builds
 * adItems, which is the language list with a placeholder inserted before every fifth entry, starts
 * the native ad request and prepares the ad card background. Without ads, every method works
 * straight from languages. Every lookup branches on showAds, so a position always indexes the same
 * list that getItemCount counts. Ad rows stay collapsed until AdLoadedListener stores the NativeAd
 * and refreshes the list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.ads2.AdManager;
import app.model.Language;
import app.model.ThemeColor;
import app.music.support.PrefsStore;
import config.AdConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.AppThemes;

// Shows the list of languages to choose from, optionally mixed with native ads
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * This is a color resource, not a color value. It is resolved with ContextCompat when the
     * check mark is bound.
     */
    public int accentColorRes;
    public ArrayList<Language> languages;
    public Function1<Object, Unit> callback;
    public final PrefsStore prefsHelper;
    /**
     * Holds the same Language objects as languages, plus the ad placeholders. It is filled only
     * when ads are shown.
     */
    public ArrayList<Language> adItems;
    public boolean showAds;
    /**
     * These are adapter view types, and they differ from Language.viewType, where 2 marks an ad
     * placeholder. getItemViewType maps that 2 to adViewType 1.
     */
    public final int adViewType = 1;
    public final int itemViewType = 2;
    /**
     * Stays null when ads are off. When they are on, it is set at the end of the constructor.
     */
    public GradientDrawable cardBackground;
    public AdManager adLoader;
    /**
     * Null until AdLoadedListener delivers the ad.
     */
    public NativeAd nativeAd;

    public LanguageAdapter(Activity activity, ArrayList<Language> languages, Function1<Object, Unit> callback) {
        this.activity = activity;
        this.languages = languages;
        this.callback = callback;
        this.adItems = new ArrayList<>();
        
        Activity context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefsHelper = new PrefsStore(context);
        
        // Accent color for the check marks
        int colorRes;
        // Night mode uses white. Otherwise the accent is the theme-list entry at the stored
        // app-theme index.
        if (this.prefsHelper.isNightMode()) {
            colorRes = R.color.white;
        } else {
            colorRes = ((ThemeColor) AppThemes.getThemeColors()
                   .get(this.prefsHelper.getAppTheme()))
                   .colorRes;
        }

        this.accentColorRes = colorRes;

        // Check if we should show ads
        if (!AdConfig.enableNativeAdsInLanguageList || AdConfig.isPremium) {
            // Returning here leaves adLoader and cardBackground null and adItems empty. Nothing
            // reads them while showAds is false.
            this.showAds = false;
            return;
        }

        this.showAds = true;
        if (this.adLoader == null) {
            this.adLoader = new AdManager(this.activity);
        }

        // Insert an ad placeholder before every fifth language
        int count = this.languages.size();
        // Example with 10 languages: placeholders go before indexes 4 and 9, giving 12 adItems
        // with placeholders at positions 4 and 10. With fewer than 5 languages no placeholder is
        // added.
        for (int index = 0; index < count; index++) {
            if ((index + 1) % 5 == 0) {
                // Only viewType 2 on this placeholder matters to the adapter; its other fields are
                // not read for ad rows.
                Language adItem = new Language("", 1, "", false);
                adItem.viewType = 2;
                this.adItems.add(adItem);
            }
            this.adItems.add(this.languages.get(index));
        }

        AdManager loader = this.adLoader;
        Intrinsics.checkNotNull(loader);
        
        String adUnitId = this.activity.getResources().getString(R.string.admob_native_for_language_list);
        int themeColorRes = ((ThemeColor) AppThemes.getThemeColors()
                .get(this.prefsHelper.getAppTheme()))
                .colorRes;
        // The listener writes the loaded ad into nativeAd and refreshes the list.
        loader.loadNativeAdWithCallback(true, adUnitId, false, themeColorRes, new AdLoadedListener(this));

        // Rounded background for the native ad card
        Activity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner, "activity");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is 15 pixels and is not scaled by screen density.
        drawable.setCornerRadius(15.0F);
        Resources resources = owner.getResources();
        // The theme index is read straight from the "Prefs" file and defaults to 0.
        int appTheme = owner.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("app_theme", 0);
        drawable.setColor(resources.getColor(((ThemeColor) AppThemes.getThemeColors().get(appTheme)).colorRes));
        this.cardBackground = drawable;
    }

    @Override
    public int getItemCount() {
        // With ads shown, placeholders are counted too, e.g. 10 languages give 12 rows.
        return this.showAds ? this.adItems.size() : this.languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without ads every row is a language row. With ads, only placeholders become adViewType.
        return !this.showAds ? this.itemViewType : (this.adItems.get(position).viewType == 2 ? this.adViewType
                        : this.itemViewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        
        // get the item at this position
        // if ads enabled, get from adItems, otherwise from languages
        Language item;
        if (this.showAds) {
            item = this.adItems.get(position);
        } else {
            item = this.languages.get(position);
        }
        Intrinsics.checkNotNullExpressionValue(item, "if (showAdInList) {\n    …eList[position]\n        }");

        // A viewType of 2 on the item marks a placeholder. getItemViewType mapped it to
        // adViewType, so this holder is an AdViewHolder.
        if (item.viewType == 2) {
            // This is an ad view
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            NativeAd ad = this.nativeAd;
            if (ad != null) {
                // This cast requires the root of ads_native_admob_small to be a NativeAdView.
                NativeAdView nativeAdView = (NativeAdView) holder.itemView;
                AdManager loader = this.adLoader;
                if (loader != null) {
                    GradientDrawable background = this.cardBackground;
                    // Ad rows exist only when showAds is true, and that path sets cardBackground
                    // before the constructor returns.
                    if (background == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gd");
                        throw null;
                    }
                    loader.presenter.populateNativeAdView(ad, nativeAdView, 
                            background, this.prefsHelper.isNightMode());
                }
                
                // The ad view was inflated without a parent, so its layout root got no params, and
                // they are supplied here.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                // Without a loaded ad, the row keeps its position but is shrunk to 0x0 and hidden.
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            }
        } else {
            // This is a regular language item
            LanguageViewHolder languageViewHolder = (LanguageViewHolder)holder;
            // Text color is read from prefsHelper on each bind, so it follows the current
            // preference.
            languageViewHolder.titleText.setTextColor(prefsHelper.getTextColor());
            languageViewHolder.titleText.setText(item.name);
            languageViewHolder.imageView.setImageResource(item.imageRes);
            languageViewHolder.checkBox.setColorFilter(ContextCompat.getColor(activity, accentColorRes));
            
            // set radio button based on if its selected
            if (item.isSelected) {
                languageViewHolder.checkBox.setImageResource(R.drawable.ic_language_selected);
            } else {
                languageViewHolder.checkBox.setImageResource(R.drawable.ic_language_un_selected);
            }
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == adViewType) {
            // adViewType gets the small native ad layout, and every other type gets a language
            // row.
            View adView = LayoutInflater.from(activity).inflate(R.layout.ads_native_admob_small, null);
            Intrinsics.checkNotNullExpressionValue(adView, "adView");
            return new AdViewHolder(adView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_language_single_row, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new LanguageViewHolder(view);
        }
    }

    public static final class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This class is inner rather than static so its click listener can reach the owning adapter
     * through LanguageAdapter.this.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final ImageView checkBox;
        public final ImageView imageView;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            this.checkBox = (ImageView)itemView.findViewById(R.id.check_box);
            Intrinsics.checkNotNullExpressionValue(this.checkBox, "itemView.findViewById(R.id.check_box)");

            this.titleText = (TextView)itemView.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(this.titleText, "itemView.findViewById(R.id.text)");

            this.imageView = (ImageView)itemView.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(this.imageView, "itemView.findViewById(R.id.image)");

            // One listener is attached per holder at creation. It reads the position when clicked,
            // so a rebind needs no new listener.
            itemView.setOnClickListener(new LanguageClickListener(this, LanguageAdapter.this));
        }
    }
}
