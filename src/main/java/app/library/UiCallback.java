/*
 * One class serving three callback roles by casting the same target to what each role needs: a
 * LinearLayout for clearContainer, a BottomSheetDialog for onFallback and a PlayerPreviewFragment
 * for getValue. An instance works only for the role matching the object it was built with, and any
 * other method throws ClassCastException.
 */
package app.library;
import kotlin.jvm.internal.Intrinsics;


import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.LinearLayout;

import app.actions.PlayerTheme;
import ads.AdContainerListener;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ads.FallbackCallback;
import app.layouts.PlayerLayouts;

import java.util.ArrayList;

public final class UiCallback extends Object implements SimpleLottieValueCallback, AdContainerListener, FallbackCallback {

    public final Object target;

    public UiCallback(Object target) {
        this.target = target;
    }

    @Override
    public void clearContainer() {
        LinearLayout layout = (LinearLayout) target;

        // A null target is tolerated here and leaves nothing to clear.
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFallback() {
        BottomSheetDialog dialog = (BottomSheetDialog) target;
        // Unlike clearContainer, a null dialog throws NullPointerException here.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        dialog.dismiss();
    }

    @Override
    public Object getValue(LottieFrameInfo value) {
        PlayerPreviewFragment fragment = (PlayerPreviewFragment) target;


        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Grab colors from PlayerTheme list
        ArrayList list = PlayerLayouts.getPlayerThemes();

        // Get position
        Integer position = fragment.position;
        // The preview's position must already be set by its onCreate, or this throws.
        Intrinsics.checkNotNull(position);

        // Get color
        int color = ((PlayerTheme) list.get(position)).tintColor;
        // SRC_IN keeps each layer's alpha but replaces its color with the theme tint, so shapes
        // stay and only their color changes.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;

        // Return
        return new PorterDuffColorFilter(color, mode);
    }
}
