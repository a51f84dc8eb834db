/*
 * Typed getters and a few setters over the "Prefs" shared preferences file, each reading or
 * writing one key with a fixed default. Colour getters fall back to colour resources, and the
 * theme helpers turn the saved app theme index into a colour resource through AppThemes and then
 * into a colour.
 */
package app.music.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.playback.PlaybackSetting;
import util.AppThemes;

import com.musicplayer.mp3player.music.player.tet.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {

    public final Context context;

    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.context = context;
        // PlayQueueUtils also opens "Prefs" by name and reads "app_theme"
        // directly, so renaming either must be done in both places.
        prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    public final long getAdCountAtCurrentPlayer() {
        return prefs.getLong("ad_count_at_current_player", 1L);
    }

    public final int getAppTheme() {
        return prefs.getInt("app_theme", 0);
    }

    public final int getBackgroundColor() {
        // When the key is absent, the white colour resource is resolved and returned instead.
        return prefs.getInt("background_color", context.getResources().getColor(R.color.white));
    }

    // Color resource of the selected app theme.
    public final int getThemeColorRes() {
        // The saved index picks an entry of AppThemes.getThemeColors(); an index outside that list
        // makes get throw.
        return AppThemes.getThemeColors().get(getAppTheme()).colorRes;
    }

    public final String getLanguageCode() {
        // Returns "en" when no language was saved, while getLanguage returns an empty string for
        // the same case.
        String languageCode = prefs.getString("language_code", "en");
        Intrinsics.checkNotNull(languageCode);
        return languageCode;
    }

    public final int getPlaybackSetting() {
        return PlaybackSetting.values()[prefs.getInt("playback_setting", 0)];
    }

    public final int getSelectedPlayerTheme() {
        return prefs.getInt("selected_player_theme", 0);
    }

    public final String getLastPlayedTrackData() {
        // An empty string is returned when no track data has been saved.
        String trackData = prefs.getString("last_played_track_data", "");
        Intrinsics.checkNotNull(trackData);
        return trackData;
    }

    public final int getShowFilename() {
        // Defaults to 2 when unset; track sorting below defaults to 1 and its order to 0.
        return prefs.getInt("show_filename", 2);
    }

    public final int getSubTextColor() {
        return prefs.getInt("sub_text_color", context.getResources().getColor(R.color.sub_heading));
    }

    public final int getTextColor() {
        return prefs.getInt("text_color", context.getResources().getColor(R.color.black));
    }

    public final int getTrackSorting() {
        return prefs.getInt("track_sorting", 1);
    }

    public final int getTrackSortingOrder() {
        return prefs.getInt("track_sorting_order", 0);
    }

    public final boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public final boolean isPlayOnScreen() {
        return prefs.getBoolean("play_on_screen", true);
    }

    public final boolean isShuffle() {
        return prefs.getBoolean("shuffle", false);
    }

    public final void setSleepTime(long sleepTime) {
        // apply updates memory at once and writes to disk in the background, without reporting
        // failure.
        prefs.edit().putLong("sleep_time", sleepTime).apply();
    }

    public final void setSleepTimeSelectedValue(int value) {
        prefs.edit().putInt("sleep_time_selected_value", value).apply();
    }

    // The theme colour itself, not its resource id.
    public final int getPrimaryColor() {
        // Resolves getThemeColorRes through the context's resources, so it throws in the same way
        // when the saved theme index is out of range.
        return context.getResources().getColor(getThemeColorRes());
    }

    // No custom colour is ever saved, so callers fall back to the theme colour.
    public final boolean hasCustomColor() {
        return false;
    }

    public final int getCustomColor() {
        // Returns the saved text colour, whose default is the black colour resource.
        return getTextColor();
    }

    // The saved language code, or "" when none was chosen (keep the system locale).
    public final String getLanguage() {
        return prefs.getString("language_code", "");
    }
}
