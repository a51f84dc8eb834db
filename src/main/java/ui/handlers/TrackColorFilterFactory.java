/*
 * Supplies a Lottie animation with a color filter that paints it in the tint of the player theme
 * saved in PrefsStore.
 */
package ui.handlers;

import android.graphics.PorterDuff;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.PorterDuffColorFilter;

import com.sr.musicplayer.activities.CurrentTrackActivity;

import android.graphics.ColorFilter;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import app.actions.PlayerTheme;
import app.layouts.PlayerLayouts;

public final class TrackColorFilterFactory implements SimpleLottieValueCallback<ColorFilter> {
    public final CurrentTrackActivity activity;

    @Override
    public final ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {

        CurrentTrackActivity currentTrackActivity = this.activity;

        Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");

        // The filter is rebuilt on each getValue call from the current saved theme index, so a
        // theme change is used the next time Lottie asks. SRC_IN keeps the animation's shapes and
        // alpha but replaces their color with tintColor. The index must lie within the player
        // theme list, or get throws.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(((PlayerTheme) PlayerLayouts.getPlayerThemes().get(currentTrackActivity.getSaveValues().getSelectedPlayerTheme())).tintColor, PorterDuff.Mode.SRC_IN);
        return porterDuffColorFilter;
    }

    public TrackColorFilterFactory(CurrentTrackActivity currentTrackActivity) {
        this.activity = currentTrackActivity;
    }
}
