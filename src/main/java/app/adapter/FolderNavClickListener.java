/*
 * Handles taps on folder-list header rows. It reads the type of the entry at the holder's current
 * adapter position and starts the matching screen from the owner's activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sr.musicplayer.activities.DirectoryActivity;
import com.sr.musicplayer.activities.HiddenFolderActivity;
import com.sr.musicplayer.activities.ScanAudioActivity;

public final class FolderNavClickListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public FolderNavClickListener(FolderListAdapter folderListAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = folderListAdapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final FolderListAdapter folderListAdapter = this.owner;
        final RecyclerView.ViewHolder viewHolder = this.holder;
        // The holder is cast to FolderHeaderViewHolder, so this listener must only be attached to
        // header rows.
        int type = folderListAdapter.folders.get(((FolderListAdapter.FolderHeaderViewHolder) viewHolder).getAdapterPosition()).type;
        // Type 2 opens HiddenFolderActivity, 3 opens DirectoryActivity and 4 opens
        // ScanAudioActivity. Any other type does nothing.
        if (type == 2) {
            Intent intent = new Intent(folderListAdapter.activity, HiddenFolderActivity.class);
            folderListAdapter.activity.startActivity(intent);
        } else if (type != 3) {
            if (type != 4) {
                return;
            }
            Intent intent = new Intent(folderListAdapter.activity, ScanAudioActivity.class);
            folderListAdapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(folderListAdapter.activity, DirectoryActivity.class);
            folderListAdapter.activity.startActivity(intent);
        }
    }
}
