/*
 * Click handler with two modes picked by kind: kind 0 finishes ImageEditActivity, and any other
 * kind dismisses a Dialog. target must match the kind, because it is cast only when the view is
 * clicked.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.ImageEditActivity;

public final class ImageEditClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ImageEditClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ImageEditActivity imageEditActivity = (ImageEditActivity) target;
                Intrinsics.checkNotNullParameter(imageEditActivity, "this$0");
                imageEditActivity.finish();
                break;
            // Any non-zero kind expects target to be a Dialog and only dismisses it.
            default:
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$conformCoverImageDialog");
                dialog.dismiss();
                break;
        }
    }
}
