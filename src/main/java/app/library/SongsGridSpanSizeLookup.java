/*
 * Lets the songs grid give items of one view type three spans, while every other item takes one.
 */
package app.library;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.TrackListAdapter;

/**
 * Span size lookup for the songs grid: items whose view type is 1 span three columns,
 * all other items span one column.
 */
public final class SongsGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The adapter is read on every call, so an adapter that is set or replaced later is picked up.
     */
    public final SongsFragment fragment;

    public SongsGridSpanSizeLookup(SongsFragment songsFragment) {
        super();
        this.fragment = songsFragment;
    }

    /**
     * Returns the number of columns a list item at the given position should span.
     *
     * @param position The adapter position of the item.
     * @return 3 for items of view type 1, otherwise 1.
     */
    @Override
    public int getSpanSize(int position) {
        // With no adapter yet, every position spans one column. Items of view type 1 take all
        // three.
        TrackListAdapter adapter = fragment.adapter;
        boolean isHeader = adapter != null && adapter.getItemViewType(position) == 1;
        // In a three-column grid a 3 fills one whole row, so the next item starts a new row.
        return isHeader ? 3 : 1;
    }
}
