/*
 * Click handler whose id picks one of two modes: mode 0 flips the quality-related checkbox on a
 * NewFeatureActivity, and any other id dismisses the Dialog it was given. Each branch casts the
 * target, so its type must match the id.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.NewFeatureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOrDismissClickListener implements View.OnClickListener {
    // 0 toggles a checkbox, any other value dismisses a dialog
    public final int id;
    public final Object target;

    public ToggleOrDismissClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                NewFeatureActivity self = (NewFeatureActivity) this.target;
                // The box is read and written through the same lookup, so each click inverts it:
                // checked becomes unchecked, and unchecked becomes checked.
                Intrinsics.checkNotNullParameter(self, "this$0");
                ((CheckBox) self.findCachedView(R.id.quality_related_checkbox)).setChecked(!((CheckBox) self.findCachedView(R.id.quality_related_checkbox)).isChecked());
                return;
            default:
                Dialog ratingDialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(ratingDialog, "$ratingDialog");
                // Only dismisses the dialog and does nothing else on close.
                ratingDialog.dismiss();
                return;
        }
    }
}
