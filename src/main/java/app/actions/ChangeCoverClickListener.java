/*
 * Shared click listener for two unrelated actions. Kind 0 closes a bottom sheet and then runs a
 * cover-change callback, and other kinds pass a track to a TrackAdapter's item-click handler.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.TrackAdapter;
import app.model.Track;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.functions.Function0;

/**
 * Two click actions in one class, chosen by kind. The types of owner and extra depend on kind,
 * and a mismatch throws ClassCastException.
 */
public final class ChangeCoverClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object extra;

    public ChangeCoverClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Arguments come in the order (owner, extra, kind). For kind 0, owner is a BottomSheetDialog
     * and extra a Function0; otherwise owner is a TrackAdapter and extra a Track.
     */
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppCompatDialog dialog = (BottomSheetDialog) this.owner;
                Function0 changeCover = (Function0) this.extra;
                Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(changeCover, "$changeCover");
                // Dismissal comes before the callback, so the sheet is already closed even if the
                // callback throws.
                dialog.dismiss();
                changeCover.invoke();
                return;
            default:
                TrackAdapter adapter = (TrackAdapter) this.owner;
                Track track = (Track) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(track, "$track");
                // onItemClick is read from the adapter at click time, so a handler assigned after
                // this listener was built is the one that runs.
                adapter.onItemClick.invoke(track);
        }
    }
}
