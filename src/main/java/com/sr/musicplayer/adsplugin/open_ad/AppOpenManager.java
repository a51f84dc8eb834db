package com.sr.musicplayer.adsplugin.open_ad;

import config.AdConfig;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import b6.ar;
import b6.do_;
import b6.fj;
import b6.ko;
import b6.mp;
import b6.po;
import b6.ro;
import b6.s10;
import b6.wn;
import b6.xn;
import b6.zq;

import com.facebook.ads.BuildConfig;
import com.google.android.gms.ads.AdActivity;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.PrivacyPolicyActivity;
import com.sr.musicplayer.activities.SplashActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;
import com.sr.musicplayer.adsplugin.AppClass;

import d5.g1_2;

import helpers.Config;

import java.util.Date;

import s5.Preconditions;

import w4.LoadAdError;

import y4.AppOpenAd;

/**
 * Tracks the activity in front and shows a cached app-open ad from the process-wide callback g,
 * reloading when nothing is usable.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Static, so it is shared with AppOpenFullScreenCallback, which sets it while an ad is on
     * screen.
     */
    public static boolean isShowingAd = false;
    public final AppClass application;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    public long loadTime = 0;
    public boolean eligible = false;

    public AppOpenManager(AppClass myApplication) {
        this.application = myApplication;
        // Failures here are only logged, and the manager then receives no activity or process
        // callbacks.
        try {
            this.application.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.z.w.a(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAd() {
        // A cached ad that has not expired suppresses a new request.
        if (isAdAvailable()) {
            return;
        }

        if (BuildConfig.DEBUG)
            Toast.makeText(application, "Open Ad Called", Toast.LENGTH_SHORT).show();

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void a(LoadAdError loadAdError) {
                appOpenAd = null;
                if (BuildConfig.DEBUG)
                    Toast.makeText(application, "Open Ad failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(Object ad) {
                if (BuildConfig.DEBUG)
                    Toast.makeText(application, "Open Ad Loaded", Toast.LENGTH_SHORT).show();
                appOpenAd = (AppOpenAd) ad;
                appOpenAd.a(new AppOpenFullScreenCallback(AppOpenManager.this));
                // The ad's age is measured from this time, so it is stamped only when a load
                // succeeds.
                loadTime = (new Date()).getTime();
            }
        };
        Application context = application;
        String adUnitId = context.getString(R.string.open_ad_id);
        zq testObj = new zq();
        testObj.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ar request = new ar(testObj);
        Preconditions.i(context, "Context cannot be null.");
        Preconditions.i(adUnitId, "adUnitId cannot be null.");
        s10 creator = new s10();
        wn requestConverter = wn.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            xn adSpec = xn.r();
            po factory = ro.f.b;
            mp loader = (mp) new ko(factory, context, adSpec, adUnitId, creator).d(context, false);
            do_ orientation = new do_(1);
            // With no loader, no request is sent and neither callback fires, so appOpenAd keeps
            // its previous value.
            if (loader != null) {
                loader.B1(orientation);
                loader.y2(new fj(loadCallback, adUnitId));
                loader.A4(requestConverter.a(context, request));
            }
        } catch (RemoteException e) {
            g1_2.l("#007 Could not call remote method.", e);
        }
    }

    @Override
    public void g(LifecycleOwner owner) {
        // Every exception in this check is swallowed, so a failed show or load leaves state
        // unchanged.
        try {
            if (eligible && currentActivity != null) {
                if (!Config.getInstance(AppClass.instance).isPremium()) {
                    if (AdConfig.appOpenEnabled) {
                        // While an ad is showing, the else branch calls loadAd, which returns at
                        // once if the shown ad is still unexpired.
                        if (!isShowingAd && isAdAvailable()) {
                            // With skipAdOnStart set, an available ad is neither shown nor
                            // replaced.
                            if (!AdConfig.skipAdOnStart)
                                appOpenAd.b(currentActivity);
                        } else {
                            loadAd();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * False before the first successful load, because appOpenAd starts null.
     */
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
        // Ads never show over ad, splash, upgrade or privacy screens, since eligible is false
        // while one of them is current.
        eligible = !(activity instanceof AdActivity | activity instanceof SplashActivity)
                && !(activity instanceof UpgradePremiumActivity)
                && !(activity instanceof PrivacyPolicyActivity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // This repeats the start rule so eligibility follows whichever activity resumes.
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
        // Any destroyed activity clears these values. The next started or resumed activity sets
        // them again.
        currentActivity = null;
        eligible = false;
    }

    @Override
    public void a(LifecycleOwner owner) {

    }

    @Override
    public void e(LifecycleOwner owner) {

    }

    @Override
    public void h(LifecycleOwner owner) {

    }

    @Override
    public void b(LifecycleOwner owner) {

    }

    @Override
    public void c(LifecycleOwner owner) {

    }
}
