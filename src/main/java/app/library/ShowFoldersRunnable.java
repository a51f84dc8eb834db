/*
 * Rebuilds the folders screen on the UI thread from a grouped folder list, replacing any earlier
 * adapter.
 */
package app.library;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.musicplayer.mp3player.music.player.tet.R;

import java.util.ArrayList;

import app.adapter.FolderListAdapter;
import app.model.Folder;

/**
 * Shows the folders grouped by LoadFoldersTask, under the three header rows (hidden folders,
 * directories, scan audio: Folder types 2, 3 and 4). The headers are part of the list, so the
 * positions that RefreshItemRunnable and the folder events use are adapter positions.
 */
public final class ShowFoldersRunnable implements Runnable {
    public final FoldersFragment fragment;
    public final ArrayList<Folder> folders;

    public ShowFoldersRunnable(FoldersFragment fragment, ArrayList<Folder> folders) {
        this.fragment = fragment;
        this.folders = folders;
    }

    @Override
    public void run() {
        // The view may be gone by the time this runs, so stale results are dropped without effect.
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        ArrayList<Folder> rows = new ArrayList<>();
        // The header rows carry count 0 and types 2, 3 and 4; with two folders the list has five
        // rows, and the first folder sits at position 3.
        rows.add(new Folder(fragment.getString(R.string.hidden_folders), 0, 2, false));
        rows.add(new Folder(fragment.getString(R.string.directories), 0, 3, false));
        rows.add(new Folder(fragment.getString(R.string.scan_audio_files), 0, 4, false));
        rows.addAll(folders);
        // Checked on the grouped folders rather than on rows, because rows always holds the three
        // headers.
        fragment.binding.foldersPlaceholder.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.binding.foldersList.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        FolderListAdapter adapter = new FolderListAdapter(fragment.requireActivity(), rows, new OpenSubFolderAction(fragment), fragment);
        fragment.binding.foldersList.setAdapter(adapter);
        // Kept on the fragment so that later updates reach this adapter rather than an earlier
        // one.
        fragment.adapter = adapter;
    }
}
