/*
 * Handles one click on a BaseActivity target by a which code. 0 closes an artist list, 1 sends a
 * back press through the language screen's OnBackPressedDispatcher, and any other value builds and
 * shows a rate-us dialog from settings. The dialog is styled from the night-mode setting in
 * PrefsStore. Its close icon gets a ToggleOrDismissClickListener, and its rate button gets a
 * RatingSubmitClickListener, each given the dialog.
 */
package ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.ArtistSubListActivity;
import com.sr.musicplayer.activities.LanguageActivity;
import com.sr.musicplayer.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RateClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int which;
    public final Object target;

    public RateClickListener(BaseActivity target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                Activity activity = (ArtistSubListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                LanguageActivity languageActivity = (LanguageActivity) target;
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                // Going through the dispatcher runs any enabled back callbacks before the default
                // back handling, unlike calling finish directly.
                languageActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Dialog width is 80 percent of the screen width, truncated to whole pixels. A
                // width of 1080 gives 864, and 1081 also gives 864 because 864.8 is cut down.
                int width = (int) (((double) settingsActivity.getResources().getDisplayMetrics().widthPixels) * 0.8d);
                Dialog dialog = new Dialog(settingsActivity);
                // Android requires requestWindowFeature to be called before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the layout's own background show
                    // instead of the default dialog frame.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.setContentView(R.layout.rate_us_dialog);
                Window dialogWindow = dialog.getWindow();
                // checkNotNull throws if getWindow returns null, while the earlier null check only
                // skipped the background in that case.
                Intrinsics.checkNotNull(dialogWindow);
                dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                View background = dialog.findViewById(R.id.bg);
                View gradientView = dialog.findViewById(R.id.bg_g);
                View rateAppView = dialog.findViewById(R.id.rate_app);
                View messageView = dialog.findViewById(R.id.rate_app_message);
                // The rating bar and the message text are not styled here; they are passed to the
                // submit listener.
                View ratingBarView = dialog.findViewById(R.id.ratingBar);
                // Night mode uses bg_color_in_night_mod with the dark gradient; otherwise the
                // dialog uses plain white with the light gradient.
                if (settingsActivity.getPrefsStore().isNightMode()) {
                    background.setBackgroundColor(settingsActivity.getResources().getColor(R.color.bg_color_in_night_mod));
                    gradientView.setBackgroundResource(R.drawable.rate_us_image_grident_dark);
                } else {
                    background.setBackgroundColor(Color.WHITE);
                    gradientView.setBackgroundResource(R.drawable.rate_us_image_grident);
                }
                ((ImageView) dialog.findViewById(R.id.cross)).setOnClickListener(new ToggleOrDismissClickListener(dialog, 1));
                ((TextView) rateAppView).setOnClickListener(new RatingSubmitClickListener((RatingBar) ratingBarView, (TextView) messageView, settingsActivity, dialog));
                dialog.show();
                return;
        }
    }
}
