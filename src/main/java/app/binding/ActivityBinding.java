/*
 * Holds the root view and two children found by the caller. Nothing here inflates, looks up, shows
 * or hides views.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the playlist screen: its tracks list and the empty-state view. */
public final class ActivityBinding {
    public final View root;
    public final View emptyView;
    public final RecyclerView recyclerView;

    public ActivityBinding(View root, View emptyView, RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
