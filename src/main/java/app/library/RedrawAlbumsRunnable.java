/*
 * Refreshes the albums list's current adapter in place when it runs on the UI thread.
 */
package app.library;

/**
 * Posted on the UI thread once a renamed album has been saved: redraws the albums list so the new
 * title shows.
 */
public final class RedrawAlbumsRunnable implements Runnable {
    public final AlbumsFragment fragment;
    public final int kind;

    public RedrawAlbumsRunnable(AlbumsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the adapter is not created yet, it is skipped, so an early redraw does nothing.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
