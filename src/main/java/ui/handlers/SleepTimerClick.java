/*
 * Confirms the sleep-timer dialog on the current-track screen, using the minute count held in a
 * shared ObjectRef that is filled in elsewhere. A value of -1 turns the timer off. A value of 0
 * asks for a time and keeps the dialog open. Any other value stores an end time and the choice in
 * PrefsStore and sends start_sleep_timer through PlaybackCommands. A null choice does nothing.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.music.support.PrefsStore;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;

import playback.PlaybackCommands;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

public final class SleepTimerClick implements View.OnClickListener {
    public final CurrentTrackActivity activity;
    public final ObjectRef selectTime;
    public final Dialog timerDialog;

    @Override
    public final void onClick(View view) {
        ObjectRef integerRef = this.selectTime;
        CurrentTrackActivity songDetailActivity = this.activity;
        Dialog dialog = this.timerDialog;
        Intrinsics.checkNotNullParameter(integerRef, "$selectTime");
        Intrinsics.checkNotNullParameter(songDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$timerDialog");

        Object selected = integerRef.element;
        // Nothing has been chosen yet, so the click is ignored and the dialog stays open.
        if (selected == null) {
            return;
        }
        int min = ((Number) selected).intValue();
        if (min == -1) {
            // timer off
            Toast.makeText(songDetailActivity.getApplicationContext(), songDetailActivity.getResources().getString(R.string.timer_off), Toast.LENGTH_SHORT).show();
            // Both the end time and the remembered choice are cleared before the stop command goes
            // out.
            songDetailActivity.getSaveValues().setSleepTime(0L);
            songDetailActivity.getSaveValues().setSleepTimeSelectedValue(0);
            PlaybackCommands.send(songDetailActivity, "stop_sleep_timer");
            dialog.dismiss();
            return;
        }
        // Zero shows a short prompt and returns without dismissing, so the user can pick again.
        if (min == 0) {
            Toast.makeText(songDetailActivity.getApplicationContext(), "Enter time", Toast.LENGTH_SHORT).show();
            return;
        }

        String timerSetAs = songDetailActivity.getResources().getString(R.string.timer_set_as);
        Object minutes = integerRef.element;
        Intrinsics.checkNotNull(minutes);
        Toast.makeText(songDetailActivity.getApplicationContext(), timerSetAs + " " + ((Number) minutes).intValue() + " " + songDetailActivity.getResources().getString(R.string.mints), Toast.LENGTH_SHORT).show();
        Object timerMinutes = integerRef.element;
        Intrinsics.checkNotNull(timerMinutes);
        // The end time is now plus the minutes converted to milliseconds. For example, 15 gives
        // now + 15*60*1000 = now + 900000 ms.
        songDetailActivity.getSaveValues().setSleepTime(System.currentTimeMillis() + (((Number) timerMinutes).intValue() * 60 * 1000));
        PrefsStore prefsStore = songDetailActivity.getSaveValues();
        Integer storedMinutes = (Integer) integerRef.element;
        // The chosen minutes are stored as well; a null element at this point would store 0.
        prefsStore.setSleepTimeSelectedValue(storedMinutes != null ? storedMinutes.intValue() : 0);
        PlaybackCommands.send(songDetailActivity, "start_sleep_timer");
        dialog.dismiss();
    }

    public SleepTimerClick(ObjectRef integerRef, CurrentTrackActivity songDetailActivity, Dialog dialog) {
        this.selectTime = integerRef;
        this.activity = songDetailActivity;
        this.timerDialog = dialog;
    }
}
