package app.library;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.IntTriple;
import ads.AdContainerListener;
import animationvalue.FrameInfo;
import animationvalue.ValueCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ads.FallbackCallback;
import previews.PlayerLayouts;

import java.util.ArrayList;

/**
 * One class serves three callbacks. Each method casts target to the type its interface expects, so
 * a wrong pairing throws ClassCastException.
 */
public final class UiCallback extends Object implements ValueCallback, AdContainerListener, FallbackCallback {

    public final Object target;

    public UiCallback(Object target) {
        this.target = target;
    }

    @Override
    public void clearContainer() {
        // A null container is ignored. Otherwise its views are removed and it is hidden.
        LinearLayout layout = (LinearLayout) target;

        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFallback() {
        BottomSheetDialog dialog = (BottomSheetDialog) target;
        a9.b_2.k(dialog, "$bottomSheetDialog");
        dialog.dismiss();
    }

    /**
     * The tint is the second value of the layout entry at the fragment's position. position must
     * be set and lie within the layouts list.
     */
    @Override
    public Object getValue(FrameInfo value) {
        PlayerPreviewFragment fragment = (PlayerPreviewFragment) target;

        int DEFAULT_POSITION = PlayerPreviewFragment.DEFAULT_POSITION;

        a9.b_2.k(fragment, "this$0");

        // Grab colors from IntTriple list
        ArrayList list = PlayerLayouts.getLayouts();

        // Get position
        Integer position = fragment.position;
        a9.b_2.i(position);

        // Get color
        int color = ((IntTriple) list.get(position)).second;
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;

        // Return
        return new PorterDuffColorFilter(color, mode);
    }
}
