package app.actions;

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
import app.model.ThemeChanged;
import app.model.Toggle;
import app.music.support.PrefsStore;
import app.placement.AdPlacement;

/**
 * clickKind picks both the action and how the three arguments are cast; arguments that don't match
 * the kind throw ClassCastException.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final int clickKind;

    public DialogClickListener(Object k1, Object k2, Object k3, int id) {
        this.clickKind = id;
        this.firstArg = k1;
        this.secondArg = k2;
        this.thirdArg = k3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickKind) {
            case 0:
                // Kind 0: bottom sheet, activity and tracks to add.
                f.p sheetDialog = (BottomSheetDialog) this.firstArg;
                Activity activity = (Activity) this.secondArg;
                ArrayList arrayList = (ArrayList) this.thirdArg;
                a9.b_2.k(sheetDialog, "$bottomSheetDialog");
                a9.b_2.k(activity, "$activity");
                a9.b_2.k(arrayList, "$tracksToAdd");
                // The sheet is closed before the create-playlist dialog opens.
                sheetDialog.dismiss();
                PlaybackController.PlaybackControllerHelper.showCreatePlaylistDialog(PlaybackController.Companion, activity, null, arrayList, false, null, 24);
                return;
            default:
                // Any other kind: settings activity, adapter holder and theme dialog.
                SettingsActivity settingsActivity = (SettingsActivity) this.firstArg;
                ob.n_2 adapterRef = (ob.n_2) this.secondArg;
                Dialog dialog = (Dialog) this.thirdArg;
                int i = SettingsActivity.defaultIndex;
                a9.b_2.k(settingsActivity, "this$0");
                a9.b_2.k(adapterRef, "$adapter");
                a9.b_2.k(dialog, "$themeDialog");
                PrefsStore saveValues2 = settingsActivity.getSaveValues();
                int i2 = ((ThemeAdapter) adapterRef.r).selectedIndex;
                // apply() updates the in-memory preferences at once, so reads made later in this
                // process see the new index before the disk write ends.
                saveValues2.prefs.edit().putInt("app_theme", i2).apply();
                dialog.dismiss();
                Toast.makeText(settingsActivity.getApplicationContext(), settingsActivity.getResources().getString(R.string.applying_theme), 0).show();
                // After the theme is applied, Toggle and ThemeChanged are posted and an
                // interstitial is shown.
                settingsActivity.applyTheme();
                bc.b_2.b().f(new Toggle(true));
                bc.b_2.b().f(new ThemeChanged());
                InterstitialManager.getInstance().show(settingsActivity, true, AdPlacement.DEFAULT);
                return;
        }
    }
}
