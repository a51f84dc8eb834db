/*
 * A click listener with two roles picked by kind. Kind 0 opens the premium upgrade screen from the
 * main activity. Any other kind opens a store page, from the settings screen, in whatever app
 * handles the web link.
 */
package ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SettingsActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;

public final class UpgradeClickListener implements View.OnClickListener
{
    /**
     * The cast happens on click, so pairing kind 0 with anything but a MainActivity, or another
     * kind with anything but a SettingsActivity, throws ClassCastException there.
     */
    public final int kind;
    public final Object target;
    
    public UpgradeClickListener(final BaseSettingsActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final MainActivity mainActivity = (MainActivity)this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, UpgradePremiumActivity.class));
                return;
            }
            default: {
                final SettingsActivity settingsActivity = (SettingsActivity)this.target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                try {
                    settingsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp.one")));
                }
                catch (ActivityNotFoundException ex) {}
                return;
            }
        }
    }
}
