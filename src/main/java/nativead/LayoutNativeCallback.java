/*
 * A load-failure callback tied to one ad container. Calling onLoadFailed again changes nothing, as
 * the layout is already empty and gone.
 */
package nativead;

import android.view.View;
import android.widget.LinearLayout;

import app.ads2.LoadFailedCallback;

/** A failed native ad: empties its container and hides it, so no blank slot remains. */
public final class LayoutNativeCallback implements LoadFailedCallback {
    public final LinearLayout layout;

    public LayoutNativeCallback(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadFailed() {
        // A null container makes the callback do nothing.
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }
}
