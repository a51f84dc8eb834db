/*
 * Shared click handler selected by kind: kind 0 shows the song queue sheet for
 * CurrentTrackActivity, kind 1 toggles the app-crash checkbox on NewFeatureActivity, and any other
 * kind dismisses a Dialog. The casts happen on each click, so target must match the kind.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;
import app.actions.SongQueueSheet;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.NewFeatureActivity;

public final class SwitchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                SongQueueSheet.showSongQueue(currentTrackActivity);
                break;
            case 1:
                NewFeatureActivity newFeatureActivity = (NewFeatureActivity) target;
                Intrinsics.checkNotNullParameter(newFeatureActivity, "this$0");
                ((CheckBox) newFeatureActivity.findCachedView(R.id.app_crash_checkbox)).setChecked(!((CheckBox) newFeatureActivity.findCachedView(R.id.app_crash_checkbox)).isChecked());
                break;
            default:
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$deleteDialog");
                dialog.dismiss();
                break;
        }
    }
}
