/*
 * Shared click handler used by three screens, with kind selecting the target: kind 0 changes the
 * repeat mode on CurrentTrackActivity, kind 1 closes NewFeatureActivity, and any other kind opens
 * the theme picker dialog from SettingsActivity. The repeat path reads the stored playback
 * setting, maps it to a repeat state, writes that state's value back, then shows a toast and
 * refreshes the icon. The theme path builds the dialog and wires its three buttons to listeners
 * that share the dialog and an adapter reference.
 */
package ui.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.actions.DialogClickListener;
import app.actions.MultiActionClickListener;
import app.ads.InterstitialManager;
import app.ads2.AdsActivity;
import app.adapter.PlayerUtilsKt;
import app.adapter.ThemeAdapter;
import app.solver.RepeatStateMapper;
import util.AppThemes;
import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.NewFeatureActivity;
import com.sr.musicplayer.activities.SettingsActivity;

public final class PlaybackSettingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public PlaybackSettingClickListener(AdsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CurrentTrackActivity activity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The state returned by toRepeatState drives both the value stored below and the
                // toast text.
                int repeatState = PlayerUtilsKt.toRepeatState(activity.getSaveValues().getPlaybackSetting());
                // apply updates the in-memory preferences at once and writes them to disk later,
                // so updatePlaybackSettingIcon below already sees the new value if it reads this
                // preference.
                activity.getSaveValues().prefs.edit().putInt("playback_setting", RepeatStateMapper.toPlaybackValue(repeatState)).apply();
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(PlayerUtilsKt.getRepeatStringRes(repeatState)), Toast.LENGTH_SHORT).show();
                activity.updatePlaybackSettingIcon();
                break;
            case 1:
                NewFeatureActivity newFeatureActivity = (NewFeatureActivity) target;
                Intrinsics.checkNotNullParameter(newFeatureActivity, "this$0");
                newFeatureActivity.finish();
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // An interstitial starts preloading, with the ad unit taken from resources, before
                // the dialog is built.
                InterstitialManager.getInstance().preload(settingsActivity, true, settingsActivity.getResources().getString(R.string.admob_interstitial_theme_change_and_plyer_theme_change), "key", 0L);
                // The dialog is 90% of the screen width, e.g. 1080 px gives (int) 972.0 = 972 px;
                // its height wraps the content.
                int width = (int) (settingsActivity.getResources().getDisplayMetrics().widthPixels * 0.9d);
                Dialog dialog = new Dialog(settingsActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves the layout's bg view, coloured below
                    // from saved settings, as the only visible backdrop.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setContentView(R.layout.theme_dialog);
                Window dialogWindow = dialog.getWindow();
                // This throws if the dialog has no window, so setLayout is never called on null.
                Intrinsics.checkNotNull(dialogWindow);
                dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view_theme);
                TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
                TextView defaultThemeView = (TextView) dialog.findViewById(R.id.default_theme);
                TextView okView = (TextView) dialog.findViewById(R.id.ok);
                View background = dialog.findViewById(R.id.bg);
                // The theme swatches are laid out five per row.
                recyclerView.setLayoutManager(new GridLayoutManager(settingsActivity, 5));
                background.setBackgroundColor(settingsActivity.getSaveValues().getBackgroundColor());
                // The ObjectRef carries the adapter to the OK button's listener, which receives
                // the reference rather than the adapter itself.
                Ref.ObjectRef adapterRef = new Ref.ObjectRef();
                // The adapter starts from the saved app theme, and IgnoreArgLambda is passed as
                // its callback.
                ThemeAdapter adapter = new ThemeAdapter(settingsActivity, AppThemes.getThemeColors(), settingsActivity.getSaveValues().getAppTheme(), IgnoreArgLambda.INSTANCE);
                recyclerView.setAdapter(adapter);
                adapterRef.element = adapter;
                cancelView.setOnClickListener(new FinishOrDismissListener(dialog, 1));
                okView.setOnClickListener(new DialogClickListener(settingsActivity, adapterRef, dialog, 1));
                defaultThemeView.setOnClickListener(new MultiActionClickListener(settingsActivity, dialog, 2));
                // The OK text uses the custom colour when one is saved; otherwise it uses the
                // theme's colour resource.
                if (settingsActivity.getSaveValues().hasCustomColor()) {
                    okView.setTextColor(settingsActivity.getSaveValues().getCustomColor());
                } else {
                    okView.setTextColor(settingsActivity.getResources().getColor(settingsActivity.getSaveValues().getThemeColorRes()));
                }
                dialog.show();
                break;
        }
    }
}
