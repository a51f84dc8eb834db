package ui.handlers;

import android.app.AlertDialog;

import com.google.android.play.core.install.InstallState;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.MainActivity;

import a9.Intrinsics;

/**
 * Reacts to in-app update state changes. Once the update is downloaded, it asks the user whether
 * to restart now.
 */
public final class InstallStateListener implements e8.a_2
{
    public final MainActivity activity;
    
    public InstallStateListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void a(final Object o) {
        final MainActivity mainActivity = this.activity;
        final InstallState installState = (InstallState)o;
        final int defaultIndex = MainActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(installState, "installState");
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setMessage(mainActivity.getString(R.string.update_just_downloaded));
                // The dialog is not cancelable, so the user has to pick Restart or No.
                builder.setCancelable(false);
                builder.setPositiveButton(mainActivity.getString(R.string.restart), new RestartUpdateListener(mainActivity));
                builder.setNegativeButton(mainActivity.getString(R.string.no), DismissDialogListener.instance);
                builder.create().show();
            }
            catch (Exception ex) {
                // When the dialog cannot be built or shown, appUpdateManager.a() is called
                // instead. If appUpdateManager was never initialised, this throws.
                final x7.b_2 appUpdateManager = mainActivity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.a();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
        }
    }
}
