/*
 * Builds the settings screen. onCreate gives each row a click handler, sets the play-on-screen
 * switch from the saved value and then calls applyTheme. Most rows use listeners shared with other
 * screens, each built with this activity and an int. The language, theme, version and new-screen
 * rows start their activity directly. applyTheme re-runs the base window styling and paints every
 * id in ROWS with the saved text colour. It is public, so it can be run again after a theme
 * change.
 */
package com.sr.musicplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.musicplayer.mp3player.music.player.tet.R;

import app.actions.TargetActionClickListener;
import ui.handlers.BaseSettingsActivity;
import ui.handlers.CheckboxOrTutorialClickListener;
import ui.handlers.CropSaveClickListener;
import ui.handlers.MenuClickListener;
import ui.handlers.NightModeClickListener;
import ui.handlers.OptionClickListener;
import ui.handlers.PlayOnScreenListener;
import ui.handlers.PlayPauseClickListener;
import ui.handlers.PlaybackSettingClickListener;
import ui.handlers.PreviousClickListener;
import ui.handlers.RateClickListener;
import ui.handlers.ShuffleToggleClickListener;
import ui.handlers.SkipForwardClickListener;
import ui.handlers.UpgradeClickListener;

/**
 * The settings screen: each row opens its screen or dialog through the shared ui.handlers
 * listeners (their settings branch), the switch saves "play_on_screen".
 */
public final class SettingsActivity extends BaseSettingsActivity {

    // Text rows that take the theme's text colour.
    private static final int[] ROWS = {R.id.theme, R.id.player_theme, R.id.language, R.id.play_on_screen,
            R.id.widgets, R.id.tutorial, R.id.premium, R.id.feedback, R.id.rate_us, R.id.share_app,
            R.id.other_app_one, R.id.other_app_two, R.id.privacy_policy, R.id.theme_screen, R.id.version,
            R.id.new_screen};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findCachedView(R.id.toolbar_title)).setText(getString(R.string.settings));
        ((ImageView) findCachedView(R.id.toolbar_image)).setOnClickListener(new CropSaveClickListener(this, 1));
        // Each shared listener gets this activity and an int. What a row does is decided inside
        // that listener class, whatever its class name suggests.
        findCachedView(R.id.theme).setOnClickListener(new PlaybackSettingClickListener(this, 2));
        findCachedView(R.id.player_theme).setOnClickListener(new PreviousClickListener(this, 2));
        findCachedView(R.id.language).setOnClickListener(v -> startActivity(new Intent(this, LanguageActivity.class)));
        findCachedView(R.id.widgets).setOnClickListener(new SkipForwardClickListener(this, 1));
        findCachedView(R.id.tutorial).setOnClickListener(new CheckboxOrTutorialClickListener(this, 1));
        findCachedView(R.id.premium).setOnClickListener(new OptionClickListener(this, 1));
        findCachedView(R.id.feedback).setOnClickListener(new TargetActionClickListener(this, 2));
        findCachedView(R.id.rate_us).setOnClickListener(new RateClickListener(this, 2));
        findCachedView(R.id.share_app).setOnClickListener(new MenuClickListener(this, 2));
        findCachedView(R.id.other_app_one).setOnClickListener(new UpgradeClickListener(this, 1));
        findCachedView(R.id.other_app_two).setOnClickListener(new NightModeClickListener(this, 1));
        findCachedView(R.id.privacy_policy).setOnClickListener(new PlayPauseClickListener(this, 1));
        findCachedView(R.id.theme_screen).setOnClickListener(v -> startActivity(new Intent(this, ThemeActivity.class)));
        findCachedView(R.id.version).setOnClickListener(v -> startActivity(new Intent(this, VersionActivity.class)));
        findCachedView(R.id.new_screen).setOnClickListener(v -> startActivity(new Intent(this, NewActivity.class)));
        findCachedView(R.id.play_on_screen).setOnClickListener(new ShuffleToggleClickListener(this, 1));
        // The switch and the play_on_screen row are separate views. The row has its own listener
        // above, and the switch has PlayOnScreenListener.
        SwitchCompat playSwitch = (SwitchCompat) findCachedView(R.id.isPlaySwitch);
        // setChecked runs before the listener is attached, so showing the saved value does not
        // fire PlayOnScreenListener and write the value back.
        playSwitch.setChecked(getSaveValues().isPlayOnScreen());
        playSwitch.setOnCheckedChangeListener(new PlayOnScreenListener(this));
        // Called last, once the layout is set, because it looks up every id in ROWS. Each of those
        // ids must be a TextView in this layout, or the cast throws.
        applyTheme();
    }

    /**
     * Re-colours this screen after the app theme changed: window, app bar and background from the
     * base class, rows in the theme's text colour.
     */
    public final void applyTheme() {
        updateWindowStyle();
        // The saved colour is fetched once per id, 16 times in all, and every row gets the same
        // value.
        for (int id : ROWS) {
            ((TextView) findCachedView(id)).setTextColor(getSaveValues().getTextColor());
        }
    }
}
