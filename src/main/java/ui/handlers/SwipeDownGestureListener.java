/*
 * Gesture listener that closes CurrentTrackActivity on a downward swipe and plays a slide-down
 * exit animation.
 */
package ui.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.CurrentTrackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeDownGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CurrentTrackActivity activity;

    public SwipeDownGestureListener(CurrentTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // A mostly downward fling longer than the activity's threshold closes the screen
        if (velocityY > 0.0f && velocityY > Math.abs(velocityX) && e2.getY() - e1.getY() > this.activity.minSwipeDistance) {
            this.activity.finish();
            // An enter animation of 0 means the screen revealed underneath appears without
            // animation.
            this.activity.overridePendingTransition(0, R.anim.slide_down);
        }
        // The superclass result is returned in both cases, so closing the screen does not change
        // the return value.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
