/*
 * Click listener that closes one of two screens by its kind code: kind 0 expects a
 * HiddenFolderActivity and every other kind a VersionActivity, and in either case the stored
 * target is cast and finished.
 */
package ui.handlers;

import android.view.View;

import com.sr.musicplayer.activities.HiddenFolderActivity;
import com.sr.musicplayer.activities.VersionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements android.view.View.OnClickListener {
    /**
     * Any value other than 0 falls to the VersionActivity branch, so the target passed in must be
     * of that class.
     */
    public final int kind;
    public final Object target;

    public FinishClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HiddenFolderActivity hiddenFolderActivity = (HiddenFolderActivity) this.target;
                Intrinsics.checkNotNullParameter(hiddenFolderActivity, "this$0");
                hiddenFolderActivity.finish();
                return;
            default:
                VersionActivity versionActivity = (VersionActivity) this.target;
                Intrinsics.checkNotNullParameter(versionActivity, "this$0");
                versionActivity.finish();
                return;
        }
    }
}
