/*
 * Handles clicks for track rows and track menus, chosen by the action code. Action 0 closes a
 * bottom sheet and runs RemoveFavouriteTask for the track off the main thread. Any other value
 * passes the track, its current adapter position and its row view to the adapter's
 * arrowClickListener. The holder and owner fields change type with the action, so each case casts
 * them. A wrong pairing fails with ClassCastException on click.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TrackListAdapter;
import app.listeners.TrackActionListener;
import app.model.Track;
import app.music.support.MediaUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class TrackItemClickListener implements View.OnClickListener {
    /**
     * A BottomSheetDialog for action 0, and a TrackListAdapter.TrackViewHolder otherwise.
     */
    public final Object holder;
    public final Track track;
    /**
     * The Activity for action 0, and the TrackListAdapter that owns the row otherwise.
     */
    public final Object owner;
    public final int action;

    public TrackItemClickListener(Object holder, Object owner, Track track, int action) {
        this.action = action;
        this.holder = holder;
        this.owner = owner;
        this.track = track;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                Dialog  bottomSheetDialog = (BottomSheetDialog) holder;
                Activity activity = (Activity) owner;
                Track srTrack = track;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(srTrack, "$srTrack");
                // The sheet closes before the removal task is started, so the menu is gone by the
                // time the favourite is removed.
                bottomSheetDialog.dismiss();
                MediaUtils.runOffMainThread(new RemoveFavouriteTask(activity, srTrack));
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.holder;
                TrackListAdapter adapter = (TrackListAdapter) owner;
                Track srTrack = track;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(srTrack, "$srTrack");

                // The holder must be a TrackViewHolder, or this cast throws.
                TrackListAdapter.TrackViewHolder trackViewHolder = (TrackListAdapter.TrackViewHolder) holder;
                // A position of -1 (RecyclerView.NO_POSITION) means the row is not bound, for
                // example while it is being removed, so the click is dropped.
                if (trackViewHolder.getAdapterPosition() != -1) {
                    TrackActionListener arrowClickListener = adapter.arrowClickListener;
                    // The position is read when the click happens, not when the listener was
                    // built, so it follows later inserts and removals in the list.
                    int position = trackViewHolder.getAdapterPosition();
                    View itemView = holder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                    // A null arrowClickListener on the adapter would throw NullPointerException
                    // here.
                    arrowClickListener.onArrowClick(srTrack, position, itemView);
                    return;
                }
            }
        }
    }
}
