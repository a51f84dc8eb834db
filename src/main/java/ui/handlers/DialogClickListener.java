/*
 * Dispatches one click on a BaseActivity target by a which code. 0 closes an album detail screen.
 * Any other value saves the theme page currently shown in a player-theme pager and then hands over
 * to the interstitial manager with a ThemeChangeCallback for the activity.
 */
package ui.handlers;

import android.view.View;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.AlbumSubActivity;
import com.sr.musicplayer.activities.SelectPlayerThemeActivity;
import com.sr.musicplayer.srviews.CustomViewPager;

import app.ads.InterstitialManager;
import config.AdConfig;
import app.music.support.PrefsStore;
import app.theme.ThemeChangeCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which action onClick() performs.
    public final int which;
    /**
     * Declared as Object although the constructor accepts only BaseActivity; onClick narrows it to
     * AlbumSubActivity or SelectPlayerThemeActivity by the which code.
     */
    public final Object target;

    public DialogClickListener(BaseActivity target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        switch (which) {
            case 0:
                AlbumSubActivity albumSubActivity = (AlbumSubActivity) target;
                Intrinsics.checkNotNullParameter(albumSubActivity, "this$0");
                albumSubActivity.finish();
                return;
            default:
                SelectPlayerThemeActivity selectPlayerThemeActivity = (SelectPlayerThemeActivity) target;
                Intrinsics.checkNotNullParameter(selectPlayerThemeActivity, "this$0");
                PrefsStore prefsStore = selectPlayerThemeActivity.getPrefsStore();
                int currentItem = ((CustomViewPager) selectPlayerThemeActivity.findCachedView(R.id.pager)).getCurrentItem();
                // The pager index itself is stored, so page 2 saves 2 under selected_player_theme.
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so the value is set before the ad step runs.
                prefsStore.prefs.edit().putInt("selected_player_theme", currentItem).apply();
                InterstitialManager.getInstance().show(selectPlayerThemeActivity, AdConfig.enableFullScreenAtPlayerThemeChange, new ThemeChangeCallback(selectPlayerThemeActivity));
                return;
        }
    }
}
