// Stand-in for com.google.android.play.core.install.model.AppUpdateType (Play Core in-app update).
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    /** An update that downloads in the background while the app stays usable. */
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {}
}
