/*
 * A dialog button listener that sends the user to this app's system settings page, records on the
 * main activity that it did so, and then closes the dialog.
 */
package ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.MainActivity;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public OpenAppSettingsListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Set before startActivity, so the flag is already true by the time the activity is
        // paused.
        mainActivity.openedAppSettings = true;
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a URI of the form package:<this app's package name>, which the details settings
        // screen uses to pick the app to show.
        intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
        mainActivity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
