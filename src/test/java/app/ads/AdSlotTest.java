package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.musicplayer.mp3player.music.player.tet.R;
import com.sr.musicplayer.activities.HiddenFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen asks for its native ad and banner; neither fills, so both slots are emptied and hidden. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {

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
}
