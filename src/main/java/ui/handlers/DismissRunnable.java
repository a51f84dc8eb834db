/*
 * A Runnable whose action depends on kind: kind 0 dismisses a dialog, and any other kind reloads a
 * songs fragment's tracks.
 */
package ui.handlers;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import app.library.SongsFragment;

public final class DismissRunnable implements Runnable
{
    /**
     * Chooses the branch in run(); target must have the matching type, or the cast there throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    
    public DismissRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final Dialog dialog = (Dialog)this.target;
                Intrinsics.checkNotNullParameter(dialog, "$ratingDialog");
                dialog.dismiss();
                return;
            }
            default: {
                // Every kind other than 0 lands here.
                final SongsFragment songsFragment = (SongsFragment)this.target;
                Intrinsics.checkNotNullParameter(songsFragment, "this$0");
                // isListView is read when the runnable runs, not when it was created.
                songsFragment.refreshTracks(songsFragment.isListView);
                return;
            }
        }
    }
}
