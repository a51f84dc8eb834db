/*
 * Holds the genres screen's root layout, inner layout, list and empty-state text as final fields
 * stored by the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of R.layout.fragment_genres. */
public final class FragmentGenresBinding {
    public final RelativeLayout root;
    public final RelativeLayout genresRoot;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    /**
     * Both RelativeLayout parameters share a type, so passing them in swapped order still
     * compiles.
     */
    public FragmentGenresBinding(RelativeLayout root, RelativeLayout genresRoot, RecyclerView recyclerView, TextView emptyText) {
        this.root = root;
        this.genresRoot = genresRoot;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
