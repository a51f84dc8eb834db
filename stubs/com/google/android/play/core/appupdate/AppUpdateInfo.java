// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app update).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final String packageName;

    AppUpdateInfo(String packageName) {
        this.packageName = packageName;
    }

    public String packageName() { return packageName; }

    /** Always UPDATE_NOT_AVAILABLE: there is no store to offer an update. */
    public int updateAvailability() { return UpdateAvailability.UPDATE_NOT_AVAILABLE; }

    /** No update, so no update type is allowed. */
    public boolean isUpdateTypeAllowed(int appUpdateType) { return false; }
}
