/*
 * Shows app-open ads when the whole app comes back to the foreground. Activity callbacks record
 * the activity in front and whether it may host an ad, and the process-level onStart chooses
 * between showing the cached ad and loading one. loadAd stores each loaded ad with its load time.
 * AppOpenFullScreenCallback shares the ad field and the static isShowingAd flag, and it clears the
 * ad and reloads when the ad is dismissed.
 */
package com.sr.musicplayer.adsplugin.open_ad;

import config.AdConfig;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.musicplayer.mp3player.music.player.tet.BuildConfig;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.PrivacyPolicyActivity;
import com.sr.musicplayer.activities.SplashActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;
import com.sr.musicplayer.adsplugin.AppClass;

import helpers.Config;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Tracks the activity in front and shows a cached app-open ad from the process-wide callback onStart,
 * reloading when nothing is usable.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Static so the full-screen callback and onStart read the same value; it stays true from the
     * moment an ad is shown until it is dismissed.
     */
    public static boolean isShowingAd = false;
    public final AppClass application;
    public AppOpenAd appOpenAd = null;
    /**
     * Set on every start or resume and cleared by any destroyed activity; onStart shows the ad
     * over this activity.
     */
    public Activity currentActivity;
    public long loadTime = 0;
    public boolean eligible = false;

    /**
     * The activity callbacks feed currentActivity and eligible, and the process observer delivers
     * onStart; if either registration throws, the error is only printed.
     */
    public AppOpenManager(AppClass application) {
        this.application = application;
        try {
            this.application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAd() {
        // A held ad younger than four hours is kept, so repeat calls from onStart or the dismiss
        // callback do not replace it.
        if (isAdAvailable()) {
            return;
        }

        if (BuildConfig.DEBUG)
            Toast.makeText(application, "Open Ad Called", Toast.LENGTH_SHORT).show();

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                appOpenAd = null;
                if (BuildConfig.DEBUG)
                    Toast.makeText(application, "Open Ad failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                if (BuildConfig.DEBUG)
                    Toast.makeText(application, "Open Ad Loaded", Toast.LENGTH_SHORT).show();
                appOpenAd = ad;
                // Attaching the callback here is what makes a later dismissal clear this ad and
                // trigger the next load.
                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(AppOpenManager.this));
                // isAdAvailable measures the ad's age against this load timestamp.
                loadTime = (new Date()).getTime();
            }
        };
        Application context = application;
        String adUnitId = context.getString(R.string.open_ad_id);
        AdRequest request = new AdRequest.Builder().build();
        // The load runs asynchronously, so appOpenAd stays unchanged until loadCallback fires.
        AppOpenAd.load(context, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        try {
            // Nothing happens when the front activity is an excluded screen or was cleared by a
            // destroy.
            if (eligible && currentActivity != null) {
                // Premium status is read from Config on every return to the foreground, not from
                // the value AdConfig cached at startup.
                if (!Config.getInstance(AppClass.instance).isPremium()) {
                    if (AdConfig.appOpenEnabled) {
                        // For example, an ad loaded three hours ago is shown, while one loaded
                        // five hours ago fails isAdAvailable, so a fresh load starts and nothing
                        // shows this time.
                        if (!isShowingAd && isAdAvailable()) {
                            // When skipAdOnStart is set, an available ad is neither shown nor
                            // reloaded.
                            if (!AdConfig.skipAdOnStart)
                                appOpenAd.show(currentActivity);
                        } else {
                            loadAd();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public boolean isAdAvailable() {
        // A loaded ad is treated as expired after four hours.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Eligibility is false for the ad's own activity and for the splash, premium upgrade and
        // privacy policy screens. Resume repeats this logic, so the value follows whichever
        // activity is in front.
        eligible = !(activity instanceof AdActivity | activity instanceof SplashActivity)
                && !(activity instanceof UpgradePremiumActivity)
                && !(activity instanceof PrivacyPolicyActivity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        eligible = !(activity instanceof AdActivity | activity instanceof SplashActivity)
                && !(activity instanceof UpgradePremiumActivity)
                && !(activity instanceof PrivacyPolicyActivity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the tracking, even one not in front, until another
        // activity starts or resumes.
        currentActivity = null;
        eligible = false;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }
}
