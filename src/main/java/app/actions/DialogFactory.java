/*
 * Static dialog helpers: a shared no-op fallback callback, and a routine that sets content and
 * window size and fetches a view in one call.
 */
package app.actions;

import android.app.Dialog;
import android.view.View;

import app.ads.FallbackCallback;

/**
 * Dialog set-up helper, and the shared callback handed to an interstitial when nothing has to run
 * after it.
 */
public final class DialogFactory {
    /** The ad closes with nothing left to do: the caller already did its work before showing it. */
    public static final FallbackCallback instance = new FallbackCallback() {
        @Override
        public void onFallback() {
        }
    };

    /**
     * Sets the dialog's content, sizes its window, and returns the view with the given id.
     */
    public static View setUpAndFindView(Dialog dialog, int layoutRes, int width, int height, int viewId) {
        // Content is set first, so that findViewById below can find views inflated from layoutRes.
        dialog.setContentView(layoutRes);
        dialog.getWindow().setLayout(width, height);
        return dialog.findViewById(viewId);
    }
}
