/*
 * Gives ad code a way to leave the splash screen: onFallback always opens the main activity of the
 * SplashActivity it holds.
 */
package ui.handlers;

import kotlin.jvm.internal.Intrinsics;
import app.ads.FallbackCallback;
import com.sr.musicplayer.activities.SplashActivity;

public final class SplashContinueCallback implements FallbackCallback
{
    public final SplashActivity activity;
    
    public SplashContinueCallback(final SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFallback() {
        final SplashActivity splashActivity = this.activity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.openMainActivity();
    }
}
