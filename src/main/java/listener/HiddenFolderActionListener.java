/*
 * A single-method callback that a hidden-folder row uses to report a tap.
 */
package listener;

import android.view.View;

/**
 * Gets a tap on a hidden-folder row, with the folder title, its position and the row view.
 */
public interface HiddenFolderActionListener {

    void showUnhideDialog(String folderPath, int position, View itemView);
}
