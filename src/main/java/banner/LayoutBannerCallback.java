/*
 * Binds one banner container to the ad loader's failure callback.
 */
package banner;

import android.view.View;
import android.widget.LinearLayout;

import app.ads2.LoadFailedCallback;

/** A failed banner: empties its container and hides it, so no blank slot remains. */
public final class LayoutBannerCallback implements LoadFailedCallback {
    public final LinearLayout layout;

    public LayoutBannerCallback(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadFailed() {
        // A null layout makes a failure a no-op; clearing the children before GONE leaves the
        // hidden container empty.
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }
}
