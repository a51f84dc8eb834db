/*
 * Launcher screen that starts a Remote Config fetch and hands the outcome to RemoteConfigListener,
 * which holds this activity. adLoader and mFirebaseRemoteConfig are public so that listener can
 * reach them. openMainActivity is the method it calls to move on.
 */
package com.sr.musicplayer.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.musicplayer.mp3player.music.player.tet.R;

import app.ads.AdManager;
import ui.handlers.RemoteConfigListener;

/**
 * The launcher screen. It waits for Remote Config's fetch; RemoteConfigListener then leaves the
 * splash, through the splash interstitial when one is wanted (adLoader, 6 s timeout), and every
 * path ends in openMainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /** The splash interstitial's loader (RemoteConfigListener, SplashContinueCallback). */
    public AdManager adLoader;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created before the fetch starts, so the completion listener always finds it set.
        adLoader = new AdManager();
        // AppClass has set up Remote Config (settings and defaults) for the process.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // addOnCompleteListener fires whether the fetch succeeded or failed, so the listener runs
        // in both cases.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this));
    }

    /** Opens the main screen and closes the splash. */
    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }
}
