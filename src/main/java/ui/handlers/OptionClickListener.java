/*
 * Handles one click on a BaseActivity target by a which code. 0 flips the save-format checkbox on
 * a new-feature screen, and any other value opens the premium upgrade screen from settings.
 */
package ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.NewFeatureActivity;
import com.sr.musicplayer.activities.SettingsActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int which;
    /**
     * Cast in onClick to NewFeatureActivity or SettingsActivity; a target of the wrong class for
     * the given code throws ClassCastException.
     */
    public final Object target;

    public OptionClickListener(BaseActivity target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                NewFeatureActivity newFeatureActivity = (NewFeatureActivity) target;
                Intrinsics.checkNotNullParameter(newFeatureActivity, "this$0");
                ((CheckBox) newFeatureActivity.findCachedView(R.id.save_formate_checkbox)).setChecked(!((CheckBox) newFeatureActivity.findCachedView(R.id.save_formate_checkbox)).isChecked());
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.startActivity(new Intent(settingsActivity, UpgradePremiumActivity.class));
                return;
        }
    }
}
