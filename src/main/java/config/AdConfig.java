/*
 * Holds the ad switches as public static fields and the premium state in private preferences.
 * getInstance opens the "ad_config" preferences and creates the single instance on first use. It
 * must run before any instance method, since they all go through the shared preferences field. The
 * static flags are plain fields with no locking and no saving, so every process start resets them
 * to the values written here.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad settings.
 *
 * Static flags switch each ad slot on. RemoteConfigListener copies the Remote Config values into
 * the enable* fields and showAdAtBackOfPlayerAfterClick at splash; the other flags are the same
 * switches read under the names their screens use, and start as the defaults in
 * res/xml/remote_config_defaults.xml (every slot asked for).
 *
 * The premium state is saved in the "ad_config" preferences (key "is_premium"); isPremium (the
 * static flag) is its in-memory copy, set by AppClass at start and by UpgradePremiumActivity's
 * billing callbacks.
 */
public class AdConfig {

    /** The "ad_config" preferences, opened by the first getInstance. */
    public static SharedPreferences preferences;

    /**
     * Created once, under the class lock, in getInstance.
     */
    private static AdConfig instance;

    /** In-memory premium flag (AppClass copies the saved one at start). */
    public static boolean isPremium = false;

    /** True turns every banner and native slot off (AdsActivity, app.ads2.AdManager). */
    public static boolean adsDisabled = false;

    /** Set when a small native ad is requested; sent as the "native_banner" network extra. */
    public static boolean nativeBanner = false;

    // Remote Config flags (RemoteConfigListener), defaults as in remote_config_defaults.xml.
    public static boolean enableSmallNativeLandingScreenAds = true;
    public static boolean enableSmallNativeAdsInList = true;
    public static boolean enableSmallNativeAdsInAudioPlayer = true;
    public static boolean enableNativeAdsInHiddenFolder = true;
    public static boolean enableNativeAdsInExitPanel = true;
    public static boolean enableFullScreenAtExitNo = true;
    public static boolean enableNativeAdsInLanguageList = true;
    public static boolean enableNativeAdsInPlaylistFragment = true;
    public static boolean enableNativeAdsInFavFragment = true;
    public static boolean enableFullScreenAtPlayerThemeChange = true;
    public static boolean enableFullScreenAtCurrentPlayer = true;
    public static boolean enableFullScreenAtBackOfScanResult = true;
    public static boolean enableBannerAtTopOfScreen = true;

    /** Remote "show_ad_at_back_of_player_after_click" (nothing reads it). */
    public static long showAdAtBackOfPlayerAfterClick = 3L;

    /**
     * The player's back press shows an interstitial every this many presses (CurrentTrackActivity).
     * Used as a modulus, so it must stay at least 1.
     */
    public static long playerInterstitialInterval = 3L;

    // The same switches under the names the screens read them by.
    /** Banners at the top of a screen. */
    public static boolean showBannerAd = true;
    /**
     * Several names hold the same switch, but each is its own field. Setting one leaves the others
     * as they were.
     */
    public static boolean bannerAdEnabled = true;
    public static boolean isBannerEnable = true;
    public static boolean adsEnabled = true;
    /** Native ads in a screen's frame. */
    public static boolean isNativeEnable = true;
    public static boolean nativePlayerAdEnabled = true;
    public static boolean nativeAdEnabled = true;
    public static boolean playlistNativeAdEnabled = true;
    /** Interstitials on leaving the player and the scan result. */
    public static boolean playerInterstitialEnabled = true;
    public static boolean filterInterstitialEnabled = true;
    /** App-open ads (AppOpenManager); skipAdOnStart keeps an available one from showing. */
    public static boolean appOpenEnabled = true;
    public static boolean skipAdOnStart = false;
    /** The premium flag under the names the list adapters read. */
    public static boolean adsRemoved = false;
    public static boolean adFree = false;

    /**
     * Synchronized on the class, so two first calls cannot both open the preferences. Later calls
     * ignore their context and return the first instance. The application context is used, so the
     * static field holds no activity.
     */
    public static synchronized AdConfig getInstance(Context context) {
        if (instance == null) {
            preferences = context.getApplicationContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
            instance = new AdConfig();
        }
        return instance;
    }

    /** The saved premium state. */
    public boolean isPremium() {
        // Returns false when the key was never written, so a fresh install is not premium.
        return preferences.getBoolean("is_premium", false);
    }

    /** Same as isPremium (the exit-panel code asks for it under this name). */
    public boolean isAdFree() {
        return isPremium();
    }

    /** Same as isPremium: the splash skips its ad for a premium user (RemoteConfigListener). */
    public boolean isEnabled() {
        return isPremium();
    }

    /** Saves the premium state (UpgradePremiumActivity, after a purchase). */
    public void setPremium(boolean premium) {
        // apply() writes to disk in the background, but isPremium() sees the new value at once
        // from the preferences' memory copy. The static isPremium flag is not changed here.
        preferences.edit().putBoolean("is_premium", premium).apply();
    }
}
