/*
 * Built for each bound row with that row's File. On click it reads the adapter's actionListener
 * field at that moment, so a listener replaced after binding is the one called.
 */
package app.adapter;

import android.view.View;

import java.io.File;

/**
 * Passes the File captured when the row was bound to the adapter's actionListener.onFileSelected.
 */
public final class FileClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;

    public final File file;

    public FileClickListener(FileListAdapter fileListAdapter, File file) {
        this.adapter = fileListAdapter;
        this.file = file;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileListAdapter fileListAdapter = this.adapter;
        File file = this.file;
        fileListAdapter.actionListener.onFileSelected(file);
    }
}
