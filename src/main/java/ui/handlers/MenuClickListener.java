/*
 * Routes one click on a BaseActivity target to a screen action chosen by the which code. 0 opens
 * the current-track screen from an artist list, 1 opens settings from the main screen, and any
 * other value shares a store link to the app from settings through the system chooser.
 */
package ui.handlers;

import android.content.Intent;
import android.view.View;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ArtistSubListActivity;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.MainActivity;
import com.sr.musicplayer.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MenuClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int which;
    /**
     * Its runtime class must match the which code, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MenuClickListener(BaseActivity target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                ArtistSubListActivity artistSubListActivity = (ArtistSubListActivity) target;
                Intrinsics.checkNotNullParameter(artistSubListActivity, "this$0");
                artistSubListActivity.startActivity(new Intent(artistSubListActivity, CurrentTrackActivity.class));
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                try {
                    // ACTION_SEND with type text/plain lets any app that accepts plain text appear
                    // in the chooser.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", settingsActivity.getResources().getString(R.string.app_name));
                    // The link is built from getPackageName, so it follows the installed package
                    // id. trimIndent drops the trailing whitespace-only line, and since the first
                    // text line has no indent, no leading spaces are removed.
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName() + "\n                   "));
                    settingsActivity.startActivity(Intent.createChooser(intent, "choose one"));
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
