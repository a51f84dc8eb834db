/*
 * Reacts to in-app update progress on the main activity. Once the update has finished downloading,
 * it asks the user in a non-cancelable dialog whether to restart now. Restart is handled by
 * AppUpdateDialogListener, and No just closes the dialog. If the dialog cannot be shown, the
 * update is completed straight away.
 */
package ui.handlers;

import android.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InstallStateListener implements InstallStateUpdatedListener
{
    public final MainActivity activity;
    
    public InstallStateListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Called for each install state change; only status 11 does anything, and every other status
     * returns without effect.
     */
    @Override
    public final void onStateUpdate(final InstallState installState) {
        final MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(installState, "installState");
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setMessage(mainActivity.getString(R.string.update_just_downloaded));
                // Not cancelable, so the user must pick Restart or No to close it.
                builder.setCancelable(false);
                builder.setPositiveButton(mainActivity.getString(R.string.restart), new AppUpdateDialogListener(mainActivity));
                builder.setNegativeButton(mainActivity.getString(R.string.no), DismissDialogListener.instance);
                builder.create().show();
            }
            catch (Exception ex) {
                // When the dialog cannot be built or shown, appUpdateManager.completeUpdate() is called
                // instead. If appUpdateManager was never initialised, this throws.
                final AppUpdateManager appUpdateManager = mainActivity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                // Not reached, since the call above always throws.
                throw null;
            }
        }
    }
}
