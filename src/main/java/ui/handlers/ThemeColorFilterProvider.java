package ui.handlers;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import a9.Intrinsics;
import com.sr.musicplayer.activities.SettingsActivity;

/**
 * Supplies a color filter that tints with the current app theme color.
 */
public final class ThemeColorFilterProvider implements w2.e_2
{
    public final SettingsActivity activity;
    
    public ThemeColorFilterProvider(final SettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Object e(final w2.b_2 frameInfo) {
        final SettingsActivity activity = this.activity;
        final int defaultIndex = SettingsActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new filter is built on every call, so a theme change shows on the next call. SRC_IN
        // keeps the source alpha and replaces its color.
        return new PorterDuffColorFilter(activity.getResources().getColor(activity.getSaveValues().getAppThemeColor()), PorterDuff.Mode.SRC_IN);
    }
}
