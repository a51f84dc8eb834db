/*
 * Final UI step of unhiding a folder. RemoveFolderTask builds it with the same activity, view,
 * position and name that the click handler received; here the view is only null-checked.
 */
package ui.handlers;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.HiddenFolderAdapter;
import app.model.FolderUnhiddenEvent;
import org.greenrobot.eventbus.EventBus;
import com.sr.musicplayer.activities.HiddenFolderActivity;

/**
 * Runs on the UI thread after the folder's row is deleted from the database. It drops the row from
 * the list and posts a FolderUnhiddenEvent carrying the folder name.
 */
public final class RemoveFolderRunnable implements Runnable {
    public final HiddenFolderActivity activity;
    public final View view;
    public final int position;
    public final String folderName;

    @Override
    public final void run() {
        HiddenFolderActivity hiddenFolderActivity = this.activity;
        View view = this.view;
        int position = this.position;
        String name = this.folderName;
        Intrinsics.checkNotNullParameter(hiddenFolderActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(name, "$name");
        HiddenFolderAdapter hiddenFolderAdapter = hiddenFolderActivity.hiddenFolderAdapter;
        // Throws, naming the property adapter, if the activity's hiddenFolderAdapter was never
        // set.
        if (hiddenFolderAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // position must still index the same folder as when the dialog opened. For example,
        // position 2 removes the third entry and tells the adapter that one item left starting at
        // index 2.
        hiddenFolderAdapter.hiddenFolders.remove(position);
        hiddenFolderAdapter.notifyItemRangeRemoved(position, 1);
        // Posted after the list change, so the event follows the visible removal.
        EventBus.getDefault().post(new FolderUnhiddenEvent(name));
    }

    public RemoveFolderRunnable(HiddenFolderActivity hiddenFolderActivity, View view, int position, String name) {
        this.activity = hiddenFolderActivity;
        this.view = view;
        this.position = position;
        this.folderName = name;
    }
}
