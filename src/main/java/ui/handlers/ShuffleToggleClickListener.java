/*
 * Shared click handler for two screens. Kind 0 flips the shuffle preference on
 * CurrentTrackActivity, announces the change, refreshes the icon and sends a list refresh command;
 * any other kind inverts a settings switch based on the saved play-on-screen value.
 */
package ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;
import app.ads2.AdsActivity;
import playback.PlaybackCommands;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.SettingsActivity;

public final class ShuffleToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ShuffleToggleClickListener(AdsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                // The new value is the negation of the stored one, so each tap alternates between
                // true and false.
                boolean shuffleEnabled = !currentTrackActivity.getSaveValues().isShuffle();
                currentTrackActivity.getSaveValues().prefs.edit().putBoolean("shuffle", shuffleEnabled).apply();
                String message = (shuffleEnabled ? currentTrackActivity.getResources().getString(R.string.shuffle_enabled) : currentTrackActivity.getResources().getString(R.string.shuffle_disabled));
                Intrinsics.checkNotNullExpressionValue(message, "if (isShuffleEnabled)\n  \u2026le_disabled\n            )");
                Toast.makeText(currentTrackActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                currentTrackActivity.updateShuffleIcon();
                // The refresh command is sent after the preference is written, so whatever reloads
                // the list can read the new shuffle setting.
                PlaybackCommands.send(currentTrackActivity, "com.sr.musicplayer.action.REFRESH_LIST");
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                ((SwitchCompat) settingsActivity.findCachedView(R.id.isPlaySwitch)).setChecked(!settingsActivity.getSaveValues().isPlayOnScreen());
                break;
        }
    }
}
