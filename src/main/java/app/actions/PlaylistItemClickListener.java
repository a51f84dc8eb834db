/*
 * Handles two kinds of playlist clicks selected by action, with target and extra cast to the types
 * each one needs. Action 0 dismisses a bottom sheet and then invokes a remove callback. Any other
 * value treats target as a PlaylistAdapter and extra as a row's ViewHolder, and reports that row's
 * Playlist, position and item view to the adapter's options callback.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaylistAdapter;
import app.model.Playlist;
import app.callbacks.PlaylistOptionsCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistItemClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object extra;


    public PlaylistItemClickListener(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                Function0 remove = (Function0) extra;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(remove, "$remove");
                bottomSheetDialog.dismiss();
                remove.invoke();
                return;
            }

            default: {
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) extra;
                Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The callback is read before the position check but is used only if the check
                // passes.
                PlaylistOptionsCallback onOptionsClick = playlistAdapter.onOptionsClick;
                // getAdapterPosition returns NO_POSITION (-1) when the row has no current adapter
                // position, for example while it is being removed; returning here keeps
                // playlists.get(-1) from being called.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Object item = playlistAdapter.playlists
                        .get(holder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "playList[holder.adapterPosition]");
                Playlist playlist = (Playlist) item;
                int position = holder.getAdapterPosition();
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                onOptionsClick.onOptionsClick(playlist, position, itemView);
                return;
            }
        }
    }
}
