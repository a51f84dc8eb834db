// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play Core in-app
// update): makes an AppUpdateManager that never finds an update.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {}

    public static AppUpdateManager create(Context context) {
        String packageName = context.getPackageName();
        return new AppUpdateManager() {
            @Override public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Tasks.forResult(new AppUpdateInfo(packageName));
            }

            @Override public Task<Void> completeUpdate() {
                return Tasks.forException(new IllegalStateException("No update has been downloaded."));
            }

            /** There is never an update to download, so no flow starts. */
            @Override public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                return false;
            }

            // Ignores the listener; Play Core would keep it and report install states to it.
            @Override public void registerListener(InstallStateUpdatedListener listener) {}

            @Override public void unregisterListener(InstallStateUpdatedListener listener) {}
        };
    }
}
