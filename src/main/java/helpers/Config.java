/*
 * A lazily built, process-wide singleton that forwards isPremium to the AdConfig obtained on the
 * first getInstance call; getInstance is synchronized, and the Context of later calls is ignored.
 */
package helpers;

import android.content.Context;

import config.AdConfig;

/** The premium check as AppClass and AppOpenManager ask it; the state lives in config.AdConfig. */
public final class Config {
    private static Config instance;
    private final AdConfig adConfig;

    private Config(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public static synchronized Config getInstance(Context context) {
        if (instance == null) {
            instance = new Config(AdConfig.getInstance(context));
        }
        return instance;
    }

    public boolean isPremium() {
        return adConfig.isPremium();
    }
}
