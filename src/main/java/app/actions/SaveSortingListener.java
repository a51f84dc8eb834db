/*
 * Save button of the track-sorting sheet. The sort field and order live in IntRef boxes shared
 * with the sheet's other listeners; SortingRadioListener writes the field into the same box.
 * Reading element at click time therefore picks up the latest selection. Both values are written
 * to PrefsStore's SharedPreferences under "track_sorting" and "track_sorting_order", then the
 * callback runs and the sheet is dismissed.
 */
package app.actions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.IntRef;
import app.music.support.PrefsStore;

public final class SaveSortingListener implements View.OnClickListener {
    public final PrefsStore prefs;
    public final IntRef sorting;
    public final IntRef sortingOrder;
    public final Function0 callback;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        PrefsStore saveValues = this.prefs;
        IntRef currentSorting = this.sorting;
        IntRef currentSortingOrder = this.sortingOrder;
        Function0 callback = this.callback;
        BottomSheetDialog bottomSheetDialog = this.sheet;
        Intrinsics.checkNotNullParameter(saveValues, "$saveValues");
        Intrinsics.checkNotNullParameter(currentSorting, "$currentSorting");
        Intrinsics.checkNotNullParameter(currentSortingOrder, "$currentSortingOrder");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        int sortingValue = currentSorting.element;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // Code the callback runs that reads these keys already sees the new values.
        saveValues.prefs.edit().putInt("track_sorting", sortingValue).apply();
        int orderValue = currentSortingOrder.element;
        saveValues.prefs.edit().putInt("track_sorting_order", orderValue).apply();
        callback.invoke();
        // Dismissed only after the callback has run.
        bottomSheetDialog.dismiss();
    }

    public SaveSortingListener(PrefsStore prefs, IntRef sorting, IntRef sortingOrder, Function0 callback, BottomSheetDialog sheet) {
        this.prefs = prefs;
        this.sorting = sorting;
        this.sortingOrder = sortingOrder;
        this.callback = callback;
        this.sheet = sheet;
    }
}
