/*
 * Each instance is tied to one row's File. onLongClick returns true, so Android treats the long
 * press as handled and no ordinary click follows.
 */
package app.adapter;

import android.view.View;

import java.io.File;

// Forwards a row long-click to the adapter's FileActionListener.
public final class FileLongClickListener implements View.OnLongClickListener {

    public final FileListAdapter owner;
    public final File file;

    public FileLongClickListener(FileListAdapter owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        owner.actionListener.onFileLongPressed(file);
        return true;
    }
}
