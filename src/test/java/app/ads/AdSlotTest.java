/*
 * Drives real screens under Robolectric to check how ad slots behave. An unfilled request leaves
 * the native frame and the banner hidden and empty. A purchase delivered to the upgrade screen
 * stops later screens from creating an ad manager. Two native ads loaded in turn into one slot
 * leave the later ad's icon shown. The after-step clears the premium and ads-disabled flags, both
 * on the AdConfig instance and in its static fields, so one test's purchase does not carry into
 * the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;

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
import org.robolectric.annotation.GraphicsMode;

import app.BackgroundWork;
import app.ads2.NativeAdListener;
import app.ads2.NativeAdPresenter;
import config.AdConfig;

/** A screen asks for its native ad and banner; neither fills, so both slots are emptied and hidden. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest extends BackgroundWork {

    /**
     * Runs after every test; without it the premium state set by the purchase test would stay in
     * static fields and suppress ads in whichever test runs next.
     */
    @After
    public void unpaid() {
        AdConfig.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
        AdConfig.isPremium = false;
        AdConfig.adsDisabled = false;
    }

    @Test
    public void unfilledNativeAndBannerSlotsAreHidden() {
        HiddenFolderActivity screen = Robolectric.buildActivity(HiddenFolderActivity.class).setup().get();
        // Running the queued main-looper work lets the ad callbacks posted during setup reach the
        // screen before the slots are checked.
        shadowOf(Looper.getMainLooper()).idle();

        View nativeSlot = screen.findViewById(R.id.frame);
        View banner = screen.findViewById(R.id.banner);
        assertEquals(View.GONE, nativeSlot.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        // Beyond being hidden, the banner container must hold no leftover ad view.
        assertEquals(0, ((android.view.ViewGroup) banner).getChildCount());
    }

    @Test
    public void aPurchaseStopsEveryBannerAndNativeRequest() {
        // The purchase as the billing flow delivers it to the upgrade screen.
        Robolectric.buildActivity(UpgradePremiumActivity.class).setup().get().onPurchaseSuccess();

        // Both screens are built after the purchase, so their setup already sees the premium
        // state.
        HiddenFolderActivity hidden = Robolectric.buildActivity(HiddenFolderActivity.class).setup().get();
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // A request would have made the screen's ad manager.
        assertNull(hidden.nativeAdManager);
        assertNull(languages.nativeAdManager);
        assertEquals(View.GONE, hidden.findViewById(R.id.banner).getVisibility());
    }

    /**
     * Native graphics give the bitmaps real pixels, so the icon's colour can be read back; red
     * then blue into the same slot must end with blue, so the slot must not keep the first ad's
     * icon.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachNativeAdShowsItsOwnIcon() {
        HiddenFolderActivity screen = Robolectric.buildActivity(HiddenFolderActivity.class).setup().get();
        LinearLayout slot = screen.findViewById(R.id.frame);
        NativeAdPresenter presenter = new NativeAdPresenter(screen);
        // Two ads as the SDK hands them to the screen's listener, one after the other.
        new NativeAdListener(presenter, slot, false, new GradientDrawable(), false).onNativeAdLoaded(ad(Color.RED));
        new NativeAdListener(presenter, slot, false, new GradientDrawable(), false).onNativeAdLoaded(ad(Color.BLUE));
        ImageView icon = slot.findViewById(R.id.ad_app_icon);
        // The check waits for a drawable to appear before reading its first pixel.
        waitUntil("icon shown", () -> icon.getDrawable() != null);
        assertEquals(Color.BLUE, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /**
     * Builds a NativeAd whose icon is a 40 by 40 bitmap filled with one colour, so any pixel shows
     * which ad supplied it; the text fields are fixed and destroy does nothing.
     */
    private static NativeAd ad(int iconColor) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(iconColor);
        Drawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        return new NativeAd() {
            @Override public String getHeadline() { return "Headline"; }
            @Override public String getBody() { return "Body"; }
            @Override public String getCallToAction() { return "Install"; }
            @Override public Image getIcon() {
                return new Image() {
                    @Override public Drawable getDrawable() { return drawable; }
                };
            }
            @Override public void destroy() { }
        };
    }
}
