/*
 * Shared click listener for two actions. Kind 0 closes a bottom sheet and then runs a hide-folder
 * callback, and other kinds pass a folder to a FolderListAdapter's callback.
 */
package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.FolderListAdapter;
import app.model.Folder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.functions.Function0;

/**
 * One listener class for two click actions, chosen by kind. The types of owner and extra depend
 * on kind, and a mismatch throws ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {

    /**
     * 0 selects the sheet-and-hide branch, and every other value selects the adapter branch.
     */
    public final int kind;

    public final Object owner;

    public final Object extra;

    /**
     * For kind 0, owner must be a BottomSheetDialog and extra a Function0; otherwise owner must be
     * a FolderListAdapter and extra a Folder. A mismatch throws ClassCastException on click, not
     * here.
     */
    public MenuClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) this.owner;
                Function0 hideFolderCallBack = (Function0) this.extra;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(hideFolderCallBack, "$hideFolderCallBack");
                // The sheet closes before the callback runs, so it stays closed even if the
                // callback throws.
                bottomSheetDialog.dismiss();
                hideFolderCallBack.invoke();
                return;
            default:
                FolderListAdapter adapter = (FolderListAdapter) this.owner;
                Folder folder = (Folder) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(folder, "$folder");
                // callback is read from the adapter on each click, so a value assigned after
                // construction is the one invoked.
                adapter.callback.invoke(folder);
                return;
        }
    }
}
