/*
 * Last UI-thread step of hiding a folder: marks the folder at the given adapter position as hidden
 * and redraws only that row.
 */
package app.library;

import android.view.View;

import app.adapter.FolderListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshItemRunnable implements Runnable {
    public final FoldersFragment fragment;
    public final View view;
    public final int position;

    @Override
    public final void run() {
        FoldersFragment fragment = this.fragment;
        View view = this.view;
        int row = position;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        FolderListAdapter folderAdapter = fragment.adapter;
        // The list may have shrunk since the menu opened, so a position at or beyond its size, or
        // a null adapter, changes nothing.
        if (folderAdapter != null && row < folderAdapter.folders.size()) {
            folderAdapter.folders.get(row).isHide = true;
            folderAdapter.notifyItemChanged(row);
        }

    }

    public RefreshItemRunnable(FoldersFragment fragment, View view, int position) {
        super();
        this.fragment = fragment;
        this.view = view;
        this.position = position;
    }
}
