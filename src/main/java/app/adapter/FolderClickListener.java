/*
 * Handles taps on folder rows. It finds the Folder at the holder's current adapter position in the
 * owner's folders list and passes that folder, the position and the row view to the owner's
 * folderListener.showFolderOptions. It reads the position at tap time rather than at bind time, so
 * rows that have moved still resolve to the right folder.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.FolderActionListener;
import app.model.Folder;

public final class FolderClickListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public FolderClickListener(FolderListAdapter folderListAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = folderListAdapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final FolderListAdapter folderListAdapter = this.owner;
        final RecyclerView.ViewHolder viewHolder = this.holder;
        FolderActionListener folderListener = folderListAdapter.folderListener;
        ArrayList<Folder> folders = folderListAdapter.folders;
        // A holder that is being removed or is not yet laid out reports NO_POSITION (-1), and
        // returning here keeps that value from being used as a list index.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Folder folder = folders.get(((FolderListAdapter.FolderViewHolder) viewHolder).getAdapterPosition());
        Folder item = folder;
        int position = ((FolderListAdapter.FolderViewHolder) viewHolder).getAdapterPosition();
        View itemView = viewHolder.itemView;
        folderListener.showFolderOptions(item, position, itemView);
    }
}
