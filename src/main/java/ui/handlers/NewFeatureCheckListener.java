/*
 * Keeps the new-feature text field in step with a checkbox. Checking enables and shows the field
 * in the text colour from PrefsStore. Unchecking disables it, hides it with GONE and greys its
 * text with the sub_heading colour.
 */
package ui.handlers;

import android.widget.CompoundButton;
import android.view.View;
import android.widget.EditText;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.NewFeatureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewFeatureCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NewFeatureActivity activity;

    public NewFeatureCheckListener(NewFeatureActivity newFeatureActivity) {
        this.activity = newFeatureActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NewFeatureActivity newFeatureActivity = this.activity;
        Intrinsics.checkNotNullParameter(newFeatureActivity, "this$0");
        ((EditText) newFeatureActivity.findCachedView(R.id.new_feature_edit_text)).setEnabled(isChecked);
        if (isChecked) {
            ((EditText) newFeatureActivity.findCachedView(R.id.new_feature_edit_text)).setVisibility(View.VISIBLE);
            ((EditText) newFeatureActivity.findCachedView(R.id.new_feature_edit_text)).setTextColor(newFeatureActivity.getPrefsStore().getTextColor());
            return;
        }
        ((EditText) newFeatureActivity.findCachedView(R.id.new_feature_edit_text)).setVisibility(View.GONE);
        ((EditText) newFeatureActivity.findCachedView(R.id.new_feature_edit_text)).setTextColor(newFeatureActivity.getResources().getColor(R.color.sub_heading));
    }
}
