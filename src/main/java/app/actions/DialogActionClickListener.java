/*
 * Dispatches a click to one of two behaviours picked by action, with owner and extra cast to the
 * types that branch needs. With action 0, owner must be a BottomSheetDialog and extra a Function0:
 * the sheet is dismissed first and the callback is invoked after. Any other action value treats
 * owner as a PlaylistAdapter and extra as a Playlist, which is passed to the adapter's
 * onItemClick. A mismatched pair throws ClassCastException when the view is clicked, not when the
 * listener is constructed.
 */
package app.actions;

import android.view.View;

import app.adapter.PlaylistAdapter;
import app.model.Playlist;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;
    public final Object extra;


    public DialogActionClickListener(Object owner, Object extra, int action) {
        this.action = action;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) owner;
                Function0 changeCover = (Function0) extra;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(changeCover, "$changeCover");
                bottomSheetDialog.dismiss();
                changeCover.invoke();
                return;
            }

            default: {
                PlaylistAdapter playlistAdapter = (PlaylistAdapter) owner;
                Playlist playlist = (Playlist) extra;
                Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
                Intrinsics.checkNotNullParameter(playlist, "$pl");
                playlistAdapter.onItemClick.invoke(playlist);
                return;
            }
        }
    }
}
