/*
 * Records the sort order chosen in a radio group into a shared IntRef that the caller reads later.
 */
package app.actions;

import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;
import com.musicplayer.mp3player.music.player.tet.R;
import kotlin.jvm.internal.Ref.IntRef;

public final class SortOrderChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final IntRef sortOrder;

    public SortOrderChangeListener(IntRef sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        IntRef sortOrder = this.sortOrder;
        Intrinsics.checkNotNullParameter(sortOrder, "$currentSortingOrder");

        // radio_button_a sets 0 and radio_button_b sets 1. Any other checked id, including -1 when
        // the group is cleared, leaves the value as it was.
        if (checkedId != R.id.radio_button_a) {
            if (checkedId == R.id.radio_button_b)
                sortOrder.element = 1;
        } else {
            sortOrder.element = 0;
        }
    }
}
