// Stand-in for com.google.android.play.core.install.InstallStateUpdatedListener (Play Core in-app
// update). No update exists here, so it is never called.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
