/*
 * Supplies a colour filter to a Lottie animation so that it is drawn in the app's current theme
 * colour.
 */
package ui.handlers;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.SettingsActivity;
import android.graphics.ColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class ThemeColorFilterProvider implements SimpleLottieValueCallback<ColorFilter>
{
    public final SettingsActivity activity;
    
    public ThemeColorFilterProvider(final SettingsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * A new filter is built on every call from the theme saved at that moment, so a theme change
     * shows the next time Lottie asks for a value; frameInfo is not used.
     */
    @Override
    public final ColorFilter getValue(final LottieFrameInfo<ColorFilter> frameInfo) {
        final SettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        return new PorterDuffColorFilter(activity.getResources().getColor(activity.getSaveValues().getThemeColorRes()), PorterDuff.Mode.SRC_IN);
    }
}
