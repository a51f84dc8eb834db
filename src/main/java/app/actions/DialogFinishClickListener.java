/*
 * Click listener that dismisses a dialog for kinds 0 and 1 and finishes a SubFolderActivity for
 * any other kind.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.SubFolderActivity;

public final class DialogFinishClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogFinishClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public void onClick(View v) {
        // Kinds 0 and 1 do the same dismiss and differ only in the name reported when target is
        // null. target must be a Dialog for those kinds and a SubFolderActivity otherwise, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                Dialog songDetailDialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(songDetailDialog, "$songDetailDialog");
                songDetailDialog.dismiss();
                return;
            case 1:
                Dialog deleteDialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(deleteDialog, "$deleteDialog");
                deleteDialog.dismiss();
                return;
            default:
                Activity activity = (SubFolderActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
        }
    }
}
