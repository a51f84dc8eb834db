/*
 * Moves from a background task back to the UI thread to refresh the albums list.
 */
package app.library;

import android.app.Activity;

import app.library.RedrawAlbumsRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Background step whose only work is posting a RedrawAlbumsRunnable for this fragment to the UI
 * thread. The 1 is passed through as given.
 */
public final class RedrawAlbumsTask extends Lambda implements Function0 {
    public final AlbumsFragment fragment;

    @Override
    public Object invoke() {
        // Throws if the fragment has detached, and then no redraw is posted.
        Activity activity = this.fragment.requireActivity();
        AlbumsFragment fragment = this.fragment;
        // RecyclerView adapters must be changed on the UI thread, so the redraw is posted there.
        activity.runOnUiThread(new RedrawAlbumsRunnable(fragment, 1));
        return Unit.INSTANCE;
    }

    public RedrawAlbumsTask(AlbumsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
