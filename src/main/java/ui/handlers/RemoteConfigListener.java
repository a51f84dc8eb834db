package ui.handlers;

import android.os.Handler;
import android.os.Looper;

import a9.Intrinsics;
import app.actions.MultiActionRunnable;
import app.actions.PlaylistNameErrorRunnable;
import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.ShowAdTask;
import app.config.AdConfig;
import app.prefs.AdPrefs;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.SplashActivity;

/**
 * Runs when the remote config task completes at splash. It decides how to leave the splash screen
 * and copies the remote flags into the static AdConfig fields.
 */
public final class RemoteConfigListener implements r6.d_2
{
    public final SplashActivity activity;
    
    public RemoteConfigListener(final SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void d(final r6.i_2 task) {
        final SplashActivity activity = this.activity;
        final int defaultIndex = SplashActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // When task.o() is false, the method leaves at once. No ad is attempted and the AdConfig
        // flags keep their previous values.
        if (!task.o()) {
            activity.openMainActivity();
            return;
        }
        final AdManager adLoader = activity.adLoader;
        Intrinsics.checkNotNull(adLoader);
        final w9.d_2 remoteConfig = activity.mFirebaseRemoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        final boolean splashLoadingAds = remoteConfig.b("splash_loading_ads");
        final SplashContinueCallback continueCallback = new SplashContinueCallback(activity);
        // With splash ads off, the splash continues after a fixed 2 s delay.
        if (!splashLoadingAds) {
            new Handler(activity.getMainLooper()).postDelayed(new MultiActionRunnable(continueCallback, 1), 2000L);
        }
        else {
            // started and loading are reset so this pass starts from a clean state.
            adLoader.started = false;
            adLoader.loading = false;
            if (adLoader.adConfig == null) {
                adLoader.adConfig = AdPrefs.create(activity);
            }
            try {
                // The checks run in order. If adConfig is enabled, the splash continues after 1 s.
                // Otherwise an already loaded interstitial is shown after 1 s. Otherwise a new
                // load starts. If none of these apply, nothing is posted here.
                if (adLoader.adConfig.isEnabled()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new PlaylistNameErrorRunnable(continueCallback, 1), 1000L);
                }
                else if (adLoader.interstitialAd != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowAdTask(adLoader, activity, continueCallback), 1000L);
                }
                else if (adLoader.canLoad) {
                    adLoader.callback = continueCallback;
                    adLoader.handler = new Handler(activity.getMainLooper());
                    // Give up waiting for the ad after a timeout
                    if (!adLoader.loading) {
                        adLoader.loading = true;
                        // Loading gives up after 6 s.
                        adLoader.handler.postDelayed(adLoader.timeoutTask, 6000L);
                    }
                    // canLoad is cleared before the request, so a second callback cannot start
                    // another load.
                    adLoader.canLoad = false;
                    e5.a_2.a(activity, activity.getString(R.string.admob_interstitial_splash), new w4.f_2(new w4.f_2.a_2()), new AdLoadCallback(adLoader, activity, continueCallback));
                }
            }
            catch (Exception ex) {}
        }
        // mFirebaseRemoteConfig must be initialised before every read. Each read checks it again
        // and throws if it is unset.
        w9.d_2 config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableSmallNativeLandingScreenAds = config.b("enable_small_native_landing_screen_ads");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableSmallNativeAdsInList = config.b("enable_small_native_ads_in_list");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableSmallNativeAdsInAudioPlayer = config.b("enable_small_native_ads_in_audio_player");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInHiddenFolder = config.b("enable_native_ads_in_hidden_folder");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        config.b("enable_native_ads_in_scan_audio");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInExitPanel = config.b("enable_native_ads_in_exit_panel");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtExitNo = config.b("enable_full_screen_at_exit_no");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInLanguageList = config.b("enable_native_ads_in_language_list");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        config.b("enable_native_ads_in_fav_fragment");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInPlaylistFragment = config.b("enable_native_ads_in_playlist_fragment");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtPlayerThemeChange = config.b("enable_full_screen_at_player_theme_change");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtCurrentPlayer = config.b("enable_full_screen_at_current_player");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtBackOfScanResult = config.b("enable_full_screen_at_back_of_scan_result");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableBannerAtTopOfScreen = config.b("enable_banner_at_top_of_screen");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        // Active value first, then the default value, otherwise 0
        final x9.i_2 handler = config.h;
        final Long activeValue = x9.i_2.c(handler.c, "show_ad_at_back_of_player_after_click");
        long longValue;
        if (activeValue != null) {
            // handler.a is called only when the active value is used.
            handler.a("show_ad_at_back_of_player_after_click", x9.i_2.b(handler.c));
            longValue = activeValue;
        }
        else {
            final Long defaultValue = x9.i_2.c(handler.d, "show_ad_at_back_of_player_after_click");
            if (defaultValue != null) {
                longValue = defaultValue;
            }
            else {
                x9.i_2.d("show_ad_at_back_of_player_after_click", "Long");
                longValue = 0L;
            }
        }
        AdConfig.showAdAtBackOfPlayerAfterClick = longValue;
    }
}
