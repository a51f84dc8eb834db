/*
 * Opens the upgrade screen under Robolectric with a billing client that reaches no store, taps
 * unlock, then checks that nothing became premium and that only the cross finishes the activity.
 */
package com.sr.musicplayer.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.musicplayer.mp3player.music.player.tet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AdConfig;

/** The upgrade screen: with no store, "unlock" buys nothing and the cross closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class UpgradePremiumTest {

    @Test
    public void unlockLeavesTheUserUnpaidAndCrossCloses() {
        UpgradePremiumActivity screen = Robolectric.buildActivity(UpgradePremiumActivity.class).setup().get();
        // Billing connects to no store: no product details, no purchase.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.skuDetails);

        screen.findViewById(R.id.unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the static flag and the stored state read through getInstance must stay false, as
        // must adsDisabled.
        assertFalse(AdConfig.isPremium);
        assertFalse(AdConfig.getInstance(screen).isPremium());
        assertFalse(AdConfig.adsDisabled);
        assertFalse(screen.isFinishing());

        // The cross finishes the activity at once, so no looper idle is needed before the check.
        screen.findViewById(R.id.cross).performClick();
        assertTrue(screen.isFinishing());
    }
}
