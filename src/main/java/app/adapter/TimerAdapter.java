package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.ThemeColor;
import util.AppThemes;
import app.music.support.PrefsStore;
import app.music.commands.MusicServiceCommands;
import kotlin.Unit;
import app.actions.TimerOption;
import kotlin.jvm.functions.Function1;

/**
 * Sleep-timer choices. In each TimerOption, position is the row kind, minutes the length and
 * selected drives the check icon.
 */
public final class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.TimerViewHolder> {

    public Activity activity;

    public ArrayList<TimerOption> timerOptions;

    public PrefsStore prefs;

    public Function1<Object, Unit> onTimerSelected;

    public static final class TimerViewHolder extends RecyclerView.ViewHolder {

        public final TextView timerText;

        public final TextView manualInput;

        public final TextView minLabel;

        public final View manualTime;

        public final EditText editText;

        public final ImageView image;

        public TimerViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.timer_text);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.timer_text)");
            this.timerText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.manual_input);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.manual_input)");
            this.manualInput = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.min);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.min)");
            this.minLabel = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.manual_time);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.manual_time)");
            this.manualTime = findViewById4;
            View findViewById5 = view.findViewById(R.id.edit_text);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.edit_text)");
            this.editText = (EditText) findViewById5;
            View findViewById6 = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.image)");
            this.image = (ImageView) findViewById6;
        }
    }

    public TimerAdapter(Activity activity, ArrayList<TimerOption> arrayList, PrefsStore prefsStore, Function1<Object, Unit> function1) {
        this.activity = activity;
        this.timerOptions = arrayList;
        this.prefs = prefsStore;
        this.onTimerSelected = function1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.timerOptions.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TimerViewHolder timerViewHolder, int i) {
        int colorForBtnColorList;
        TimerViewHolder timerViewHolder2 = timerViewHolder;
        Intrinsics.checkNotNullParameter(timerViewHolder2, "holder");
        // Icon tint is white in night mode, otherwise the current theme's color. getAppTheme must
        // be a valid index into getThemeColors.
        if (this.prefs.isNightMode()) {
            colorForBtnColorList = MusicServiceCommands.getColor(this.activity, R.color.white);
        } else {
            Activity activity = this.activity;
            List list = AppThemes.getThemeColors();
            int appTheme = this.prefs.getAppTheme();
            colorForBtnColorList = MusicServiceCommands.getColor(activity, ((ThemeColor) ((ArrayList) list).get(appTheme)).colorRes);
        }
        timerViewHolder2.image.setColorFilter(colorForBtnColorList);
        // Both icons are set explicitly because holders are recycled.
        if (this.timerOptions.get(i).selected) {
            timerViewHolder2.image.setImageResource(R.drawable.ic_language_selected);
        } else {
            timerViewHolder2.image.setImageResource(R.drawable.ic_language_un_selected);
        }
        // 2 = manual input, 1 = preset minutes, anything else = timer off
        int optionType = this.timerOptions.get(i).position;
        if (optionType == 2) {
            timerViewHolder2.manualTime.setVisibility(0);
            timerViewHolder2.timerText.setVisibility(8);
            timerViewHolder2.manualInput.setTextColor(this.prefs.getTextColor());
            timerViewHolder2.minLabel.setTextColor(this.prefs.getTextColor());
            // Manual rows report typed minutes through the text watcher instead of their own
            // selection value. The tag marks a field that has its watcher, so a rebind adds no other.
            if (timerViewHolder2.editText.getTag() == null) {
                timerViewHolder2.editText.setTag(Boolean.TRUE);
                timerViewHolder2.editText.addTextChangedListener(new ManualTimerTextWatcher(this));
            }
        } else if (optionType == 1) {
            timerViewHolder2.manualTime.setVisibility(8);
            timerViewHolder2.timerText.setVisibility(0);
            // Preset label; a length of 15 gives "15 " followed by the minits string.
            TextView textView = timerViewHolder2.timerText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.timerOptions.get(i).minutes);
            sb.append(' ');
            sb.append((Object) this.activity.getResources().getText(R.string.minits));
            textView.setText(sb.toString());
            timerViewHolder2.timerText.setTextColor(this.prefs.getTextColor());
        } else {
            // Every row kind sets both visibilities, so a recycled manual row does not keep its
            // input showing.
            timerViewHolder2.manualTime.setVisibility(8);
            timerViewHolder2.timerText.setVisibility(0);
            timerViewHolder2.timerText.setTextColor(this.prefs.getTextColor());
            timerViewHolder2.timerText.setText(this.activity.getResources().getText(R.string.timer_off));
        }
        // A tap on the row selects this option; see TimerOptionClickListener.
        timerViewHolder2.itemView.setOnClickListener(new TimerOptionClickListener(this, timerViewHolder2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TimerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Not attached to the parent, because RecyclerView attaches row views itself.
        View view = ViewUtils.inflate(viewGroup, "parent", R.layout.bottom_sheet_timer_single_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TimerViewHolder(view);
    }
}
