package com.sr.musicplayer.adsplugin;

import config.AdConfig;

import android.app.Application;

import com.musicplayer.mp3player.music.player.tet.R;

import helpers.Config;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sr.musicplayer.adsplugin.open_ad.AppOpenManager;

public class AppClass extends Application {

    public static AppClass instance;
    public FirebaseRemoteConfig remoteConfig;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so AppClass.instance is non-null for anything that runs later, including
        // AppOpenManager.onStart, which reads it.
        instance = this;
        FirebaseApp.initializeApp(this);
        AdConfig.isPremium = Config.getInstance(this).isPremium();
        AdConfig.adsDisabled = AdConfig.isPremium;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = builder.build();
        remoteConfig.setConfigSettingsAsync(settings);
        // Defaults are registered before the fetch so that reads made before the fetch completes
        // still get a value.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The splash screen's RemoteConfigListener receives the result of its fetch request.
        remoteConfig.fetchAndActivate();
        // Shows app-open ads when the app comes to the foreground (AppOpenManager.onStart).
        new AppOpenManager(this);
    }
}
