/*
 * Main-thread callback for SongsFragment that rebuilds the track list only when the songs read
 * from the database are non-empty; an empty list leaves the fragment as it is.
 */
package app.library;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyNonEmptyRunnable implements Runnable {
    /**
     * Only its emptiness is checked; the songs themselves are not passed on.
     */
    public final List databaseSongs;
    public final SongsFragment fragment;

    @Override
    public final void run() {
        Collection collection = databaseSongs;
        SongsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(collection, "$databaseSong");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!collection.isEmpty()) {
            // Passes isListView through so the rebuilt adapter keeps showing either a list or a grid.
            fragment.refreshTracks(fragment.isListView);
        }
    }

    public NotifyNonEmptyRunnable(List databaseSongs, SongsFragment fragment) {
        super();
        this.databaseSongs = databaseSongs;
        this.fragment = fragment;
    }
}
