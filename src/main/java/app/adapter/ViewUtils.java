package app.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The row-inflating helper under the name some adapters call it by; the work is done by
 * PlayerUtilsKt.inflateView.
 */
public final class ViewUtils {

    public static View inflate(ViewGroup viewGroup, String paramName, int layoutId, ViewGroup root, boolean attachToRoot) {
        return PlayerUtilsKt.inflateView(viewGroup, paramName, layoutId, root, attachToRoot);
    }
}
