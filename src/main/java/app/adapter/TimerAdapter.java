/*
 * Lists the sleep-timer choices in a RecyclerView. Each row is drawn as a timer-off entry, a
 * preset number of minutes or a manual minutes field, depending on its option kind. The check icon
 * is tinted white in night mode or with the current theme colour otherwise, and its drawable
 * follows the option's selected flag. A row tap goes to TimerOptionClickListener, which marks that
 * option and reports its minutes. Typing in the manual field reports through
 * ManualTimerTextWatcher. Both paths end in onTimerSelected with an Integer number of minutes.
 */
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

    /**
     * Source of night mode, theme index and text colour, all read again on every bind.
     */
    public PrefsStore prefs;

    /**
     * Receives the chosen minutes as an Integer, from both row taps and manual typing.
     */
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
            View timerTextView = view.findViewById(R.id.timer_text);
            Intrinsics.checkNotNullExpressionValue(timerTextView, "itemView.findViewById(R.id.timer_text)");
            this.timerText = (TextView) timerTextView;
            View manualInputView = view.findViewById(R.id.manual_input);
            Intrinsics.checkNotNullExpressionValue(manualInputView, "itemView.findViewById(R.id.manual_input)");
            this.manualInput = (TextView) manualInputView;
            View minLabelView = view.findViewById(R.id.min);
            Intrinsics.checkNotNullExpressionValue(minLabelView, "itemView.findViewById(R.id.min)");
            this.minLabel = (TextView) minLabelView;
            View manualTimeView = view.findViewById(R.id.manual_time);
            Intrinsics.checkNotNullExpressionValue(manualTimeView, "itemView.findViewById(R.id.manual_time)");
            this.manualTime = manualTimeView;
            View editTextView = view.findViewById(R.id.edit_text);
            Intrinsics.checkNotNullExpressionValue(editTextView, "itemView.findViewById(R.id.edit_text)");
            this.editText = (EditText) editTextView;
            View imageView = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.image)");
            this.image = (ImageView) imageView;
        }
    }

    public TimerAdapter(Activity activity, ArrayList<TimerOption> timerOptions, PrefsStore prefs, Function1<Object, Unit> onTimerSelected) {
        this.activity = activity;
        this.timerOptions = timerOptions;
        this.prefs = prefs;
        this.onTimerSelected = onTimerSelected;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.timerOptions.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TimerViewHolder viewHolder, int position) {
        int iconColor;
        TimerViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Night mode overrides the theme: every icon gets the white colour.
        if (this.prefs.isNightMode()) {
            iconColor = MusicServiceCommands.getColor(this.activity, R.color.white);
        } else {
            Activity activity = this.activity;
            // The stored theme index must lie within the AppThemes colour list; the colorRes at
            // that index becomes the tint.
            List list = AppThemes.getThemeColors();
            int appTheme = this.prefs.getAppTheme();
            iconColor = MusicServiceCommands.getColor(activity, ((ThemeColor) list.get(appTheme)).colorRes);
        }
        // The tint is set on the ImageView before the drawable is swapped below. The colour filter
        // stays in place across setImageResource.
        holder.image.setColorFilter(iconColor);
        // Both states are set explicitly so a recycled holder does not keep another row's icon.
        if (this.timerOptions.get(position).selected) {
            holder.image.setImageResource(R.drawable.ic_language_selected);
        } else {
            holder.image.setImageResource(R.drawable.ic_language_un_selected);
        }
        // 2 = manual input, 1 = preset minutes, anything else = timer off
        int optionType = this.timerOptions.get(position).position;
        if (optionType == 2) {
            // Manual rows replace the plain label with the input block.
            holder.manualTime.setVisibility(View.VISIBLE);
            holder.timerText.setVisibility(View.GONE);
            // The field label and its unit both use the stored text colour.
            holder.manualInput.setTextColor(this.prefs.getTextColor());
            holder.minLabel.setTextColor(this.prefs.getTextColor());
            // Manual rows report typed minutes through the text watcher instead of their own
            // selection value. The tag marks a field that has its watcher, so a rebind adds no other.
            if (holder.editText.getTag() == null) {
                holder.editText.setTag(Boolean.TRUE);
                // Typed values bypass the selected flags, so the check icons do not move while the
                // user types.
                holder.editText.addTextChangedListener(new ManualTimerTextWatcher(this));
            }
        } else if (optionType == 1) {
            holder.manualTime.setVisibility(View.GONE);
            holder.timerText.setVisibility(View.VISIBLE);
            // Preset label; a length of 15 gives "15 " followed by the minits string.
            TextView textView = holder.timerText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.timerOptions.get(position).minutes);
            sb.append(' ');
            sb.append(this.activity.getResources().getText(R.string.minits));
            textView.setText(sb.toString());
            holder.timerText.setTextColor(this.prefs.getTextColor());
        } else {
            holder.manualTime.setVisibility(View.GONE);
            holder.timerText.setVisibility(View.VISIBLE);
            holder.timerText.setTextColor(this.prefs.getTextColor());
            holder.timerText.setText(this.activity.getResources().getText(R.string.timer_off));
        }
        // The listener keeps the holder, not the position, so the row's position is looked up when
        // it is tapped.
        holder.itemView.setOnClickListener(new TimerOptionClickListener(this, holder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PlayerUtilsKt.inflateView(parent, "parent", R.layout.bottom_sheet_timer_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TimerViewHolder(view);
    }
}
