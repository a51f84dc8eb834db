/*
 * Acts as one click listener for two unrelated dialogs, chosen by clickKind. The three Object
 * arguments are cast differently for each kind, so the caller must pass them in the order the
 * chosen branch expects. Kind 0 closes a track sheet and opens the create-playlist dialog. Any
 * other kind saves the theme picked in a theme dialog and applies it.
 */
package app.actions;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.SettingsActivity;

import java.util.ArrayList;

import app.adapter.ThemeAdapter;
import app.ads.InterstitialManager;
import app.model.ThemeChangedEvent;
import app.model.Toggle;
import app.music.support.PrefsStore;
import kotlin.jvm.internal.Ref;

public final class DialogClickListener implements View.OnClickListener {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * The value 0 selects the create-playlist branch; every other value, such as 1 or 5, falls
     * through to the theme branch.
     */
    public final int clickKind;

    public DialogClickListener(Object first, Object second, Object third, int kind) {
        this.clickKind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickKind) {
            case 0:
                // Kind 0 expects a BottomSheetDialog, an Activity and an ArrayList of tracks, in
                // that order. A wrong type throws ClassCastException at these casts.
                Dialog sheetDialog = (BottomSheetDialog) this.firstArg;
                Activity activity = (Activity) this.secondArg;
                ArrayList tracksToAdd = (ArrayList) this.thirdArg;
                Intrinsics.checkNotNullParameter(sheetDialog, "$bottomSheetDialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(tracksToAdd, "$tracksToAdd");
                sheetDialog.dismiss();
                SongMenus.Companion.showCreatePlaylistDialog(activity, null, tracksToAdd, false, null);
                return;
            default:
                // The theme branch expects a SettingsActivity, an ObjectRef holding a
                // ThemeAdapter, and a Dialog. The ref lets the adapter be read at click time, even
                // if it was assigned after this listener was built.
                SettingsActivity settingsActivity = (SettingsActivity) this.firstArg;
                Ref.ObjectRef adapterRef = (Ref.ObjectRef) this.secondArg;
                Dialog dialog = (Dialog) this.thirdArg;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                Intrinsics.checkNotNullParameter(adapterRef, "$adapter");
                Intrinsics.checkNotNullParameter(dialog, "$themeDialog");
                PrefsStore saveValues = settingsActivity.getSaveValues();
                int themeIndex = ((ThemeAdapter) adapterRef.element).selectedPosition;
                // The adapter's selectedPosition is stored under app_theme with apply(), which
                // queues the write to disk, before the dialog closes and the theme is applied.
                saveValues.prefs.edit().putInt("app_theme", themeIndex).apply();
                dialog.dismiss();
                Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.applying_theme), Toast.LENGTH_SHORT).show();
                settingsActivity.applyTheme();
                // Toggle and ThemeChangedEvent are posted after applyTheme has run. The
                // interstitial is then shown, with DialogFactory.instance passed in.
                EventBus.getDefault().post(new Toggle(true));
                EventBus.getDefault().post(new ThemeChangedEvent());
                InterstitialManager.getInstance().show(settingsActivity, true, DialogFactory.instance);
                return;
        }
    }
}
