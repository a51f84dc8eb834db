/*
 * A click listener that either closes a NewFeatureActivity (kind 0) or dismisses a dialog (any
 * other kind). Both are held in the untyped target field.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.NewFeatureActivity;

public final class FinishOrDismissListener implements View.OnClickListener
{
    /**
     * target is cast according to kind on each click, so a mismatched pair fails with
     * ClassCastException only when the view is tapped, not when the listener is built.
     */
    public final int kind;
    public final Object target;
    
    public FinishOrDismissListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final NewFeatureActivity newFeatureActivity = (NewFeatureActivity)this.target;
                Intrinsics.checkNotNullParameter(newFeatureActivity, "this$0");
                newFeatureActivity.finish();
                return;
            }
            default: {
                final Dialog dialog = (Dialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "$themeDialog");
                dialog.dismiss();
                return;
            }
        }
    }
}
