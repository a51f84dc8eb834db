/*
 * Holds the folders screen's root layout, folder list and placeholder text as final fields, each
 * set once by the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of R.layout.fragment_folders. */
public final class FoldersBinding {
    public final RelativeLayout root;
    public final RecyclerView foldersList;
    /**
     * ShowFoldersRunnable shows this view only when no folders were found.
     */
    public final TextView foldersPlaceholder;

    public FoldersBinding(RelativeLayout root, RecyclerView foldersList, TextView foldersPlaceholder) {
        this.root = root;
        this.foldersList = foldersList;
        this.foldersPlaceholder = foldersPlaceholder;
    }
}
