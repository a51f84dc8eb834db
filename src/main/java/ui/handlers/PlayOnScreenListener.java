/*
 * Saves the state of a settings switch: each time it is toggled, the new checked value is stored
 * under play_on_screen in the activity's shared preferences.
 */
package ui.handlers;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.SettingsActivity;

public final class PlayOnScreenListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public PlayOnScreenListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final BaseActivity settingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // apply writes to disk asynchronously but updates the in-memory value at once.
        settingsActivity.getSaveValues().prefs.edit().putBoolean("play_on_screen", isChecked).apply();
    }
}
