/*
 * Boots the app and its splash under Robolectric and checks the two ways out of the splash. A free
 * user is sent to MainActivity as soon as the splash interstitial reports no fill. A premium user
 * is sent on only after one second of looper time. Remote Config defaults are checked by clearing
 * two AdConfig flags first and expecting them set after the splash, and each run leaves the user
 * unpaid again.
 */
package com.sr.musicplayer.adsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import config.AdConfig;

/** The start: AppClass sets up Remote Config with its defaults, then the splash moves on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Both the stored premium state and the static flag are reset, so the premium set by the
     * second test cannot leak into others.
     */
    @After
    public void unpaid() {
        AdConfig.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
        AdConfig.isPremium = false;
    }

    @Test
    public void splashAppliesRemoteDefaultsAndOpensMainAfterTheUnfilledInterstitial() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppClass);
        // Cleared first so the asserts below can pass only if the splash applied the remote
        // defaults.
        AdConfig.enableBannerAtTopOfScreen = false;
        AdConfig.enableFullScreenAtCurrentPlayer = false;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Remote Config answers (splash_loading_ads), the splash interstitial is requested and
        // reports no fill, and the splash moves on at once: no 2 s no-ad delay, no 6 s timeout.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(splash.adLoader.canLoad);
        assertFalse(splash.adLoader.loading);
        assertNull(splash.adLoader.interstitialAd);
        // The flags come from res/xml/remote_config_defaults.xml.
        assertTrue(AdConfig.enableBannerAtTopOfScreen);
        assertTrue(AdConfig.enableFullScreenAtCurrentPlayer);
    }

    @Test
    public void premiumUserGetsNoSplashAdAndMovesOnAfterOneSecond() {
        AdConfig.getInstance(RuntimeEnvironment.getApplication()).setPremium(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing has started yet: without an ad, the hand-off waits for the looper clock to
        // advance.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.adLoader.canLoad);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.adLoader.canLoad);
    }
}
