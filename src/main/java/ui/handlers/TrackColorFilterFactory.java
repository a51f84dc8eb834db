package ui.handlers;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.sr.musicplayer.activities.CurrentTrackActivity;

import animation.FrameInfo;
import animation.ValueCallback;
import app.actions.IntTriple;
import palette.ColorPalette;

public final class TrackColorFilterFactory implements ValueCallback {
    public final CurrentTrackActivity activity;

    @Override
    public final Object create(FrameInfo parameter) {

        CurrentTrackActivity currentTrackActivity = this.activity;

        int i = CurrentTrackActivity.DEFAULT_FLAG;
        intrinsics.Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");

        // SRC_IN paints drawn pixels with the saved theme color while keeping their alpha. The
        // color index must be within the palette's range.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(((IntTriple) ColorPalette.getThemeColors().get(currentTrackActivity.getSaveValues().getColorIndex())).color, PorterDuff.Mode.SRC_IN);
        return porterDuffColorFilter;
    }

    public TrackColorFilterFactory(CurrentTrackActivity currentTrackActivity) {
        this.activity = currentTrackActivity;
    }
}
