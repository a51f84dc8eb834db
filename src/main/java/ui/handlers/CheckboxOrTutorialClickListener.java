/*
 * Click handler that does one of two jobs picked by the fixed id. It either flips the
 * audio-problem checkbox on a NewFeatureActivity, or opens TutorialActivity from a
 * SettingsActivity.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.NewFeatureActivity;
import com.sr.musicplayer.activities.SettingsActivity;
import com.sr.musicplayer.activities.TutorialActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckboxOrTutorialClickListener implements View.OnClickListener {
    // 0 toggles a checkbox, any other value opens the tutorial
    public final int id;
    public final Object target;

    public CheckboxOrTutorialClickListener(BaseActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // In this branch the target must be a NewFeatureActivity, because the cast fails
                // for any other type.
                NewFeatureActivity self = (NewFeatureActivity) this.target;
                // checkNotNullParameter throws if the target is null, before any view lookup runs.
                Intrinsics.checkNotNullParameter(self, "this$0");
                ((CheckBox) self.findCachedView(R.id.audio_problem_checkbox)).setChecked(!((CheckBox) self.findCachedView(R.id.audio_problem_checkbox)).isChecked());
                return;
            default:
                Activity activity = (SettingsActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the tutorial on top of the settings screen, which stays open underneath.
                activity.startActivity(new Intent(activity, TutorialActivity.class));
                return;
        }
    }
}
