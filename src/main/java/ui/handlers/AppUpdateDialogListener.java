/*
 * Dialog button handler for the main screen that finishes an in-app update through Play Core's
 * AppUpdateManager held by MainActivity, then closes the dialog.
 */
package ui.handlers;

import android.content.DialogInterface;

import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.MainActivity;

public final class AppUpdateDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public AppUpdateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AppUpdateManager appUpdateManager = mainActivity.appUpdateManager;
        // A null manager means MainActivity never assigned it; the Kotlin helper then throws, so
        // completeUpdate is never reached and the dialog stays open.
        if (appUpdateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        appUpdateManager.completeUpdate();
        dialogInterface.dismiss();
    }
}
