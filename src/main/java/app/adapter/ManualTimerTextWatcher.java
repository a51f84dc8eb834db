/*
 * Watches the manual sleep-timer field and reports each non-empty edit to TimerAdapter's
 * onTimerSelected as whole minutes. The before and after hooks only check their argument.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ManualTimerTextWatcher implements TextWatcher {

    public final TimerAdapter adapter;

    public ManualTimerTextWatcher(TimerAdapter timerAdapter) {
        this.adapter = timerAdapter;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Empty text, such as after the field is cleared, reports nothing.
        if (!(charSequence.toString().length() > 0)) {
            return;
        }
        // Fires on every keystroke, so typing 45 reports 4 and then 45.
        this.adapter.onTimerSelected.invoke(Integer.valueOf(Integer.parseInt(charSequence.toString())));
    }
}
