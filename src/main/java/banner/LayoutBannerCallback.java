package banner;

import android.view.View;
import android.widget.LinearLayout;

import app.ads2.BannerCallback;

/** A failed banner: empties its container and hides it, so no blank slot remains. */
public final class LayoutBannerCallback implements BannerCallback {
    public final LinearLayout layout;

    public LayoutBannerCallback(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReady() {
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }
}
