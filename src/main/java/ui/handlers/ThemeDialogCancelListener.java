/*
 * Click handler that closes SelectPlayerThemeActivity with finish, so no theme is applied by this
 * code.
 */
package ui.handlers;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.SelectPlayerThemeActivity;

public final class ThemeDialogCancelListener implements View.OnClickListener {

    public final SelectPlayerThemeActivity activity;

    public ThemeDialogCancelListener(SelectPlayerThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectPlayerThemeActivity selectPlayerThemeActivity = this.activity;
        Intrinsics.checkNotNullParameter(selectPlayerThemeActivity, "this$0");
        // No result is set before finishing, so a caller waiting for one gets the default
        // cancelled result.
        selectPlayerThemeActivity.finish();
    }
}
