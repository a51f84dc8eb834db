/*
 * Turns a tap on a hidden-folder row into a showUnhideDialog request. The request carries the
 * folder's title, the row's current adapter position and the row view.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TitleHolder;
import kotlin.jvm.internal.Intrinsics;
import listener.HiddenFolderActionListener;

public final class HiddenFolderClickListener implements View.OnClickListener {

    public final HiddenFolderAdapter adapter;
    public final HiddenFolderAdapter.HiddenFolderViewHolder holder;

    public HiddenFolderClickListener(HiddenFolderAdapter adapter, HiddenFolderAdapter.HiddenFolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HiddenFolderAdapter folderAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        HiddenFolderActionListener actionListener = folderAdapter.folderActionListener;
        // NO_POSITION (-1) means the holder is no longer tied to an adapter item, e.g. its row was
        // just removed. The click is then dropped rather than indexing the list with -1.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        String title = ((TitleHolder)folderAdapter.hiddenFolders.get(viewHolder.getAdapterPosition())).title;
        // The position is read again within the same click, so it refers to the same row as the
        // title lookup above.
        int position = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        actionListener.showUnhideDialog(title, position, itemView);
    }
}
