/*
 * Runs once the splash screen's Firebase Remote Config task finishes and decides how the splash
 * continues. On failure it goes straight to the main activity. On success it reads
 * splash_loading_ads: when that is off, it continues after a fixed delay; when it is on, it drives
 * the splash interstitial through the activity's AdManager by posting a delayed continuation,
 * showing an ad already held, or starting a new load with a timeout. It then copies a series of
 * remote booleans and one long into static AdConfig fields.
 */
package ui.handlers;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import app.actions.MultiActionRunnable;
import app.actions.PlaylistNameErrorRunnable;
import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.ShowAdTask;
import config.AdConfig;
import app.prefs.AdPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.SplashActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class RemoteConfigListener implements OnCompleteListener<Boolean>
{
    /**
     * The splash activity whose adLoader and mFirebaseRemoteConfig fields this listener reads and
     * writes.
     */
    public final SplashActivity activity;
    
    public RemoteConfigListener(final SplashActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only isSuccessful is consulted; the Boolean result of the task itself is not read.
     */
    @Override
    public final void onComplete(final Task<Boolean> task) {
        final SplashActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // When task.isSuccessful() is false, the method leaves at once. No ad is attempted and the AdConfig
        // flags keep their previous values.
        if (!task.isSuccessful()) {
            activity.openMainActivity();
            return;
        }
        final AdManager adLoader = activity.adLoader;
        // adLoader must already be set on the activity when the task completes; a null here
        // throws.
        Intrinsics.checkNotNull(adLoader);
        final FirebaseRemoteConfig remoteConfig = activity.mFirebaseRemoteConfig;
        // A null remote config reference throws UninitializedPropertyAccessException rather than
        // NullPointerException.
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        final boolean splashLoadingAds = remoteConfig.getBoolean("splash_loading_ads");
        // The same continue callback is handed to every branch below; its onFallback opens the
        // main activity.
        final SplashContinueCallback continueCallback = new SplashContinueCallback(activity);
        if (!splashLoadingAds) {
            // With the remote flag off, no ad is loaded: the callback is posted inside a
            // MultiActionRunnable with a 2000 ms delay.
            new Handler(activity.getMainLooper()).postDelayed(new MultiActionRunnable(continueCallback, 1), 2000L);
        }
        else {
            // Resets the loader's started and loading flags for this attempt; the timeout check
            // below depends on loading.
            adLoader.started = false;
            adLoader.loading = false;
            // The ad preferences are created on first use and kept on the loader for later passes.
            if (adLoader.adConfig == null) {
                adLoader.adConfig = AdPrefs.create(activity);
            }
            // Any exception thrown while scheduling or loading is swallowed, and the flag reads
            // below still run.
            try {
                // The cases are tried in order: ads config enabled, an interstitial already held,
                // or loading still permitted by canLoad.
                if (adLoader.adConfig.isEnabled()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new PlaylistNameErrorRunnable(continueCallback, 1), 1000L);
                }
                else if (adLoader.interstitialAd != null) {
                    // An ad loaded earlier is shown after 1000 ms through ShowAdTask instead of
                    // loading another one.
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowAdTask(adLoader, activity, continueCallback), 1000L);
                }
                else if (adLoader.canLoad) {
                    // The callback and a main-looper handler are stored on the loader before the
                    // timeout is armed and the load begins.
                    adLoader.callback = continueCallback;
                    adLoader.handler = new Handler(activity.getMainLooper());
                    // Give up waiting for the ad after a timeout
                    if (!adLoader.loading) {
                        adLoader.loading = true;
                        // The loader's timeoutTask is scheduled on that handler to run 6000 ms
                        // later.
                        adLoader.handler.postDelayed(adLoader.timeoutTask, 6000L);
                    }
                    // Cleared before the load starts, so a later pass does not begin a second
                    // load.
                    adLoader.canLoad = false;
                    // AdLoadCallback receives the loader, the activity and the continue callback,
                    // so the outcome of the load is handled there.
                    InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_splash), new AdRequest.Builder().build(), new AdLoadCallback(adLoader, activity, continueCallback));
                }
            }
            catch (Exception ex) {}
        }
        // The flag reads run on every successful task, whichever ad branch was taken, and only
        // after that branch has scheduled its work.
        FirebaseRemoteConfig config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        // Each remote key is read fresh and copied into a static AdConfig field, and the null
        // check is repeated before every read.
        AdConfig.enableSmallNativeLandingScreenAds = config.getBoolean("enable_small_native_landing_screen_ads");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableSmallNativeAdsInList = config.getBoolean("enable_small_native_ads_in_list");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableSmallNativeAdsInAudioPlayer = config.getBoolean("enable_small_native_ads_in_audio_player");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInHiddenFolder = config.getBoolean("enable_native_ads_in_hidden_folder");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        config.getBoolean("enable_native_ads_in_scan_audio");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInExitPanel = config.getBoolean("enable_native_ads_in_exit_panel");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtExitNo = config.getBoolean("enable_full_screen_at_exit_no");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInLanguageList = config.getBoolean("enable_native_ads_in_language_list");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInFavFragment = config.getBoolean("enable_native_ads_in_fav_fragment");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableNativeAdsInPlaylistFragment = config.getBoolean("enable_native_ads_in_playlist_fragment");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtPlayerThemeChange = config.getBoolean("enable_full_screen_at_player_theme_change");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtCurrentPlayer = config.getBoolean("enable_full_screen_at_current_player");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableFullScreenAtBackOfScanResult = config.getBoolean("enable_full_screen_at_back_of_scan_result");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        AdConfig.enableBannerAtTopOfScreen = config.getBoolean("enable_banner_at_top_of_screen");
        config = activity.mFirebaseRemoteConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
            throw null;
        }
        // Active value first, then the default value, otherwise 0
        long longValue;
        longValue = config.getLong("show_ad_at_back_of_player_after_click");
        AdConfig.showAdAtBackOfPlayerAfterClick = longValue;
    }
}
