/*
 * A click listener with two jobs picked by kind. Kind 0 opens the player's sleep-timer dialog: it
 * sizes and themes the dialog, builds the fixed list of timer options and marks the one saved in
 * preferences. It wires the adapter and the OK button to one shared selection holder, which the
 * adapter writes and OK reads. Any other kind inverts the new-feature screen's other-issue
 * checkbox.
 */
package ui.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.actions.SettingsDialogClickListener;
import app.actions.TimerOption;
import app.adapter.TimerAdapter;
import app.ads2.AdsActivity;
import app.model.ThemeColor;
import util.AppThemes;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.NewFeatureActivity;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class SleepTimerListener implements View.OnClickListener {
    /**
     * 0 means the host is a CurrentTrackActivity and any other value a NewFeatureActivity; a
     * mismatch throws ClassCastException on click.
     */
    public final int kind;
    public final Object host;

    public SleepTimerListener(final AdsActivity host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) this.host;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                // The dialog is 90% of the screen width, truncated to an int below; for example,
                // 1080 px gives 972.0, which is set as 972.
                final double width = currentTrackActivity.getResources().getDisplayMetrics().widthPixels * 0.9;
                final Dialog dialog = new Dialog(currentTrackActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final Window window = dialog.getWindow();
                if (window != null) {
                    // Clears the window's default background, so only the background set on
                    // timer_dialog_bg is seen.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setContentView(R.layout.dialog_timer);
                // setLayout is called after setContentView, with the width computed above and a
                // height that wraps the content.
                final Window dialogWindow = dialog.getWindow();
                Intrinsics.checkNotNull(dialogWindow);
                dialogWindow.setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
                final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.timer_list);
                final TextView okView = (TextView) dialog.findViewById(R.id.ok);
                final TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
                final View background = dialog.findViewById(R.id.timer_dialog_bg);
                if (currentTrackActivity.getSaveValues().isNightMode()) {
                    background.setBackgroundResource(R.drawable.dialog_bg_dark);
                    okView.setTextColor(Color.WHITE);
                }
                else {
                    background.setBackgroundResource(R.drawable.dialog_bg);
                    // In day mode the OK text takes the colour of the current app theme, looked up
                    // with the saved theme in AppThemes' colour list.
                    okView.setTextColor(currentTrackActivity.getResources().getColor(((ThemeColor) AppThemes.getThemeColors().get(currentTrackActivity.getSaveValues().getAppTheme())).color));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(currentTrackActivity, LinearLayoutManager.VERTICAL, false));
                // Shared by IntegerSelectLambda and SleepTimerClick: the adapter writes the picked
                // minutes and OK reads them. It stays null until a stored or tapped value sets it.
                final Ref.ObjectRef selection = new Ref.ObjectRef<>();
                final ArrayList<TimerOption> list = new ArrayList<TimerOption>();
                // TimerOption holds minutes; selected marks the chosen row.
                list.add(new TimerOption(10, false, 1));
                list.add(new TimerOption(20, false, 1));
                list.add(new TimerOption(30, false, 1));
                list.add(new TimerOption(60, false, 1));
                // Manual minutes (type 2, typed into the row) and timer off (-1).
                list.add(new TimerOption(0, false, 2));
                list.add(new TimerOption(-1, false, 0));
                // Mark the stored sleep time as selected
                for (final TimerOption sortSettings : list) {
                    // The saved value defaults to 0, so with nothing saved the manual row (minutes
                    // 0) is marked and selection becomes 0; a saved 30 marks the third row
                    // instead. Each minutes value appears once, so at most one row is marked, and
                    // a saved value matching no row leaves selection null.
                    if (currentTrackActivity.getSaveValues().prefs.getInt("sleep_time_selected_value", 0) == sortSettings.minutes) {
                        sortSettings.selected = true;
                        selection.element = sortSettings.minutes;
                    }
                }
                // The adapter gets the list, the saved values and an IntegerSelectLambda that
                // writes each pick into selection.
                recyclerView.setAdapter(new TimerAdapter(currentTrackActivity, list, currentTrackActivity.getSaveValues(), new IntegerSelectLambda(selection)));
                // OK reads selection through SleepTimerClick, which also receives the activity and
                // the dialog.
                okView.setOnClickListener(new SleepTimerClick(selection, currentTrackActivity, dialog));
                cancelView.setOnClickListener(new SettingsDialogClickListener(currentTrackActivity, dialog, 1));
                dialog.show();
                return;
            }
            default: {
                final NewFeatureActivity newFeatureActivity = (NewFeatureActivity) this.host;
                Intrinsics.checkNotNullParameter(newFeatureActivity, "this$0");
                // Both lookups use the same id, so checkBox and checkBox2 are the same view and
                // the box ends in the opposite state: checked becomes unchecked, and the reverse.
                final CheckBox checkBox = (CheckBox) newFeatureActivity.findCachedView(R.id.other_issue_check_box);
                final CheckBox checkBox2 = (CheckBox) newFeatureActivity.findCachedView(R.id.other_issue_check_box);
                boolean checked = false;
                if (!checkBox2.isChecked()) {
                    checked = true;
                }
                checkBox.setChecked(checked);
                return;
            }
        }
    }
}
