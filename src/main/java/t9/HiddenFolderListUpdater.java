/*
 * Turns a loaded folder list into the hidden-folder screen's adapter. The constructor only records
 * its arguments, and all view work happens in run.
 */
package t9;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.HiddenFolderActivity;

import java.util.ArrayList;

import app.adapter.HiddenFolderAdapter;
import app.model.TitleHolder;

/**
 * Runs on the UI thread once the hidden folders are loaded: shows them in the hidden-folder list
 * (kind 1) and keeps the adapter on the activity, where a later unhide removes the row.
 */
public final class HiddenFolderListUpdater implements Runnable {
    public final HiddenFolderActivity activity;
    public final ArrayList<TitleHolder> folders;
    public final int kind;

    public HiddenFolderListUpdater(HiddenFolderActivity activity, ArrayList<TitleHolder> folders, int kind) {
        this.activity = activity;
        this.folders = folders;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The activity fills both the context and the third argument of the adapter.
        HiddenFolderAdapter adapter = new HiddenFolderAdapter(activity, folders, activity);
        ((RecyclerView) activity.findViewById(R.id.recyclerViewForHiddenFolder)).setAdapter(adapter);
        // Assigned after setAdapter, so once run has finished the field names the adapter the list
        // is showing.
        activity.hiddenFolderAdapter = adapter;
    }
}
