/*
 * Click handler whose only job is to dismiss the bottom sheet it was built with.
 */
package app.actions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissSheetListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog sheet = this.sheet;
        Intrinsics.checkNotNullParameter(sheet, "$bottomSheetDialog");
        sheet.dismiss();
    }

    public DismissSheetListener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }
}
