/*
 * Dialog button handler that closes MainActivity whichever button it is attached to, since which
 * is ignored.
 */
package ui.handlers;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.MainActivity;

public final class MainExitDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // finish ends only this activity; no other activity in the task is closed here.
        mainActivity.finish();
    }
}
