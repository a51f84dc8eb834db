/*
 * Click handler that closes the WidgetActivity it was built with; the null check throws first if
 * that reference is null.
 */
package ui.handlers;

import android.app.Activity;
import android.view.View;

import com.sr.musicplayer.activities.WidgetActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final WidgetActivity activity;

    public FinishActivityClickListener(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
