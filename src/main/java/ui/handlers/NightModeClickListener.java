/*
 * A click listener with two behaviours picked by kind. Kind 0 flips the main activity between day
 * and night themes: it swaps the toolbar icon, writes the night flag and three colours to shared
 * preferences, redraws the activity and posts a ThemeChangedEvent for other subscribers. Any other
 * kind opens a store page from the settings screen.
 */
package ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import app.model.ThemeChangedEvent;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SettingsActivity;

public final class NightModeClickListener implements View.OnClickListener
{
    /**
     * 0 selects the theme toggle; any other value selects the store link, and target must then be
     * a SettingsActivity.
     */
    public final int kind;
    public final Object target;
    
    public NightModeClickListener(final BaseActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final MainActivity mainActivity = (MainActivity)this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The current flag decides the direction: if night mode is on, the day values are
                // written. For example, with night_mode true it becomes false and background_color
                // becomes the white colour resource.
                if (mainActivity.getSaveValues().isNightMode()) {
                    ((ImageView)mainActivity.findCachedView(R.id.toolbar_image)).setImageResource(R.drawable.ic_icon);
                    // Each preference gets its own edit and apply, so the four values are stored
                    // one after another rather than as a single batch.
                    mainActivity.getSaveValues().prefs.edit().putBoolean("night_mode", false).apply();
                    mainActivity.getSaveValues().prefs.edit().putInt("background_color", mainActivity.getResources().getColor(R.color.white)).apply();
                    mainActivity.getSaveValues().prefs.edit().putInt("text_color", mainActivity.getResources().getColor(R.color.text_color)).apply();
                    mainActivity.getSaveValues().prefs.edit().putInt("sub_text_color", mainActivity.getResources().getColor(R.color.sub_heading)).apply();
                }
                else {
                    ((ImageView)mainActivity.findCachedView(R.id.toolbar_image)).setImageResource(R.drawable.ic_day_mod_icon);
                    mainActivity.getSaveValues().prefs.edit().putBoolean("night_mode", true).apply();
                    mainActivity.getSaveValues().prefs.edit().putInt("background_color", mainActivity.getResources().getColor(R.color.bg_color_in_night_mod)).apply();
                    mainActivity.getSaveValues().prefs.edit().putInt("text_color", mainActivity.getResources().getColor(R.color.white)).apply();
                    mainActivity.getSaveValues().prefs.edit().putInt("sub_text_color", mainActivity.getResources().getColor(R.color.white)).apply();
                }
                // apply updates the in-memory preferences at once, so refreshTheme and any event
                // receiver that reads them afterwards sees the new theme.
                mainActivity.refreshTheme();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ThemeChangedEvent());
                return;
            }
            default: {
                final SettingsActivity settingsActivity = (SettingsActivity)this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                try {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp.two")));
                }
                catch (ActivityNotFoundException ex) {}
                return;
            }
        }
    }
}
