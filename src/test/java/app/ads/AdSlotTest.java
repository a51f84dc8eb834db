package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.HiddenFolderActivity;
import com.sr.musicplayer.activities.LanguageActivity;
import com.sr.musicplayer.activities.UpgradePremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AdConfig;

/** A screen asks for its native ad and banner; neither fills, so both slots are emptied and hidden. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

    @After
    public void unpaid() {
        AdConfig.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
        AdConfig.isPremium = false;
        AdConfig.adsDisabled = false;
    }

    @Test
    public void unfilledNativeAndBannerSlotsAreHidden() {
        HiddenFolderActivity screen = Robolectric.buildActivity(HiddenFolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View nativeSlot = screen.findViewById(R.id.frame);
        View banner = screen.findViewById(R.id.banner);
        assertEquals(View.GONE, nativeSlot.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, ((android.view.ViewGroup) banner).getChildCount());
    }

    @Test
    public void aPurchaseStopsEveryBannerAndNativeRequest() {
        // The purchase as the billing flow delivers it to the upgrade screen.
        Robolectric.buildActivity(UpgradePremiumActivity.class).setup().get().onPurchaseSuccess();

        HiddenFolderActivity hidden = Robolectric.buildActivity(HiddenFolderActivity.class).setup().get();
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // A request would have made the screen's ad manager.
        assertNull(hidden.nativeAdManager);
        assertNull(languages.nativeAdManager);
        assertEquals(View.GONE, hidden.findViewById(R.id.banner).getVisibility());
    }
}
