/*
 * Holds the theme screen for the ad code's FallbackCallback; unlike BackAction it accepts only
 * SelectPlayerThemeActivity, and it does nothing but finish it.
 */
package app.theme;

import app.ads.FallbackCallback;

import com.sr.musicplayer.activities.SelectPlayerThemeActivity;

/**
 * Runs after the player-theme interstitial closed or was skipped. The choice is already saved, so
 * the theme screen closes and the player opens with the new layout next time.
 */
public final class ThemeChangeCallback implements FallbackCallback {
    public final SelectPlayerThemeActivity activity;

    public ThemeChangeCallback(SelectPlayerThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFallback() {
        activity.finish();
    }
}
