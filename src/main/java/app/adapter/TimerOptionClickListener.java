/*
 * Handles a tap on a sleep-timer row. It clears every option's selected flag, marks the tapped
 * option, passes its minutes to onTimerSelected and redraws the whole list.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TimerOptionClickListener implements View.OnClickListener {

    public final TimerAdapter adapter;

    public final TimerAdapter.TimerViewHolder holder;

    public TimerOptionClickListener(TimerAdapter timerAdapter, TimerAdapter.TimerViewHolder timerViewHolder) {
        this.adapter = timerAdapter;
        this.holder = timerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimerAdapter timerAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(timerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        int size = timerAdapter.timerOptions.size();
        // Clearing all flags first leaves exactly one option selected after the tap.
        for (int i = 0; i < size; i++) {
            timerAdapter.timerOptions.get(i).selected = false;
        }
        // The position comes from the holder at tap time rather than from binding. The same lookup
        // is repeated below to read the minutes.
        timerAdapter.timerOptions.get(holder.getAdapterPosition()).selected = true;
        // The selected option's length is the value passed on.
        timerAdapter.onTimerSelected.invoke(Integer.valueOf(timerAdapter.timerOptions.get(holder.getAdapterPosition()).minutes));
        // A full refresh is needed because both the old and the new check icon change.
        timerAdapter.notifyDataSetChanged();
    }
}
