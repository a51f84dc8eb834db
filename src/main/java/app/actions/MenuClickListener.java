package app.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.adapter.FolderListAdapter;
import app.model.Folder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.functions.Function0;

/**
 * One listener class for two click actions, chosen by kind. The types of first and second depend
 * on kind, and a mismatch throws ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;

    public final Object second;

    public MenuClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 expects a BottomSheetDialog and a callback. The sheet is dismissed before the
            // callback runs.
            case 0:
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) this.first;
                Function0 hideFolderCallBack = (Function0) this.second;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(hideFolderCallBack, "$hideFolderCallBack");
                bottomSheetDialog.dismiss();
                hideFolderCallBack.invoke();
                return;
            // Any other kind expects a FolderAdapter and the Folder passed to its callback.
            default:
                FolderListAdapter adapter = (FolderListAdapter) this.first;
                Folder folder = (Folder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(folder, "$folder");
                adapter.callback.invoke(folder);
                return;
        }
    }
}
