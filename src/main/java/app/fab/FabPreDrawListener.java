package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public FabPreDrawListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        // Stores the new rotation and calls t() only when it differs from the last stored value,
        // so unchanged frames skip t().
        FloatingActionButtonImpl impl = this.fab;
        float rotation = impl.r.getRotation();
        if (impl.k != rotation) {
            impl.k = rotation;
            impl.t();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
