package com.sr.musicplayer.adsplugin;

import config.AdConfig;

import android.app.Application;

import com.musicplayer.mp3player.music.player.tet.R;

import helpers.Config;
import helpers.RemoteConfigListener;

import r6.Tasks;

import w9.FirebaseRemoteConfig;
import w9.FirebaseRemoteConfigSettings;
import w9.a_2;

public class AppClass extends Application {

    public static AppClass instance;
    public FirebaseRemoteConfig remoteConfig;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so AppClass.instance is non-null for anything that runs later, including
        // AppOpenManager.g, which reads it.
        instance = this;
        i8.d_2.e(this);
        AdConfig.isPremium = Config.getInstance(this).isPremium();
        remoteConfig = FirebaseRemoteConfig.c();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.a(3600L);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(builder, null);
        FirebaseRemoteConfig target = remoteConfig;
        Tasks.c(target.c, new a_2(target, settings));
        // Defaults are registered before the fetch so that reads made before the fetch completes
        // still get a value.
        remoteConfig.d(R.xml.remote_config_defaults);
        // RemoteConfigListener receives the result of the fetch request.
        remoteConfig.a()
                .c(new RemoteConfigListener(this));
    }
}
