/*
 * A static factory with no instances; create forwards the context to AdConfig.getInstance and
 * returns its result unchanged.
 */
package app.prefs;

import android.content.Context;

import config.AdConfig;

/** Gives the splash its AdConfig (the premium check of app.ads.AdManager). */
public final class AdPrefs {
    private AdPrefs() {
    }

    public static AdConfig create(Context context) {
        return AdConfig.getInstance(context);
    }
}
