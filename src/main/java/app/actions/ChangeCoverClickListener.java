package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.TrackAdapter;
import app.model.Track;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.functions.Function0;

/**
 * Two click actions in one class, chosen by kind. The types of first and second depend on kind,
 * and a mismatch throws ClassCastException.
 */
public final class ChangeCoverClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ChangeCoverClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void onClick(View view) {
        switch (this.kind) {
            // The sheet is dismissed before changeCover runs.
            case 0:
                AppCompatDialog dialog = (BottomSheetDialog) this.first;
                Function0 changeCover = (Function0) this.second;
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(changeCover, "$changeCover");
                dialog.dismiss();
                changeCover.invoke();
                return;
            // Any other kind passes the track to the adapter's onItemClick callback.
            default:
                TrackAdapter adapter = (TrackAdapter) this.first;
                Track track = (Track) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(track, "$track");
                adapter.onItemClick.invoke(track);
        }
    }
}
