/*
 * A lazily built, process-wide singleton whose one write, setPremium, goes to the AdConfig
 * obtained on the first getInstance call; getInstance is synchronized, and later calls ignore
 * their Context.
 */
package prefs;

import android.content.Context;

import config.AdConfig;

/** Saves the premium state for UpgradePremiumActivity; the state lives in config.AdConfig. */
public final class AppPreferences {
    private static AppPreferences instance;
    private final AdConfig adConfig;

    private AppPreferences(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(AdConfig.getInstance(context));
        }
        return instance;
    }

    public void setPremium(boolean premium) {
        adConfig.setPremium(premium);
    }
}
