/*
 * Keeps the current-position label of CurrentTrackActivity in step with a progress seek bar. When
 * the user releases the thumb, it sends the chosen position to the music service as a set-progress
 * command. The label updates on every progress change, including changes made in code, because
 * fromUser is not checked.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.services.SRPlayMusicService;

import app.music.commands.MusicServiceCommands;
import app.music.support.PlayQueueUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CurrentTrackActivity activity;

    public ProgressSeekBarListener(CurrentTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ((TextView) this.activity.findCachedView(R.id.activity_track_progress_current)).setText(PlayQueueUtils.companion.formatDuration(progress, false));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // The position is read at release time and sent as the "progress" int extra, so only the
        // final thumb position reaches the service, not each step of the drag.
        Intent intent = new Intent(this.activity, SRPlayMusicService.class);
        Activity context = this.activity;
        intent.putExtra("progress", seekBar.getProgress());
        intent.setAction("com.sr.musicplayer.action.SET_PROGRESS");
        // Started through the application context rather than through the activity itself.
        MusicServiceCommands.startService(context.getApplicationContext(), intent);
    }
}
