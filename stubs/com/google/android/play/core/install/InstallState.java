// Stand-in for com.google.android.play.core.install.InstallState (Play Core in-app update): the
// state of an update download or install.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
