/*
 * Wraps a callback so that the bottom sheet is dismissed before the callback runs. invoke returns
 * Unit.INSTANCE, and an exception from the callback propagates after the dismissal.
 */
package app.actions;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissThenRunAction extends Lambda implements Function0 {

    public final BottomSheetDialog bottomSheetDialog;
    public final Function0<Unit> callback;

    public DismissThenRunAction(BottomSheetDialog bottomSheetDialog, Function0<Unit> callback) {
        super(0);
        this.bottomSheetDialog = bottomSheetDialog;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        bottomSheetDialog.dismiss();
        callback.invoke();
        return Unit.INSTANCE;
    }
}
