/*
 * Click listener that either dismisses a bottom sheet or finishes a playlist screen, depending on
 * the kind fixed at construction.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sr.musicplayer.activities.PlaylistSongActivity;
import androidx.appcompat.app.AppCompatDialog;

public final class ActivityFinishClickListener implements View.OnClickListener {

    /**
     * Selects the action: 0 dismisses target as a BottomSheetDialog, and any other value finishes
     * target as a PlaylistSongActivity.
     */
    public final int kind;
    public final Object target;

    /**
     * target must match kind, because onClick casts it and a mismatch throws ClassCastException at
     * click time, not here; a null target throws at the not-null check.
     */
    public ActivityFinishClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                AppCompatDialog dialog = (BottomSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                dialog.dismiss();
                return;
            default:
                Activity activity = (PlaylistSongActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
        }
    }
}
