/*
 * Gives fragment subclasses one entry point for native ads. When ads are off or not wanted, it
 * hides the target layout. Otherwise it creates the AdManager on first use and forwards every
 * argument to it unchanged.
 */
package ads;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ads2.AdManager;
import config.AdConfig;

/**
 * Base of the library tabs: holds the tab's native-ad manager, as AdsActivity does for
 * activities (the subclasses destroy and resume it).
 */
public class AdFragment extends Fragment {
    public AdManager adManager;

    public void loadNativeAd(boolean isShowAd, LinearLayout linearLayout, String unitId, boolean nativeBanner, GradientDrawable background, boolean isNightMode) {
        // The global switch or the caller's flag is off: the container is emptied and hidden and
        // no AdManager is created. A null layout is tolerated here.
        if (AdConfig.adsDisabled || !isShowAd) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }
        // Created once per fragment and then reused; requireActivity throws if the fragment is not
        // attached to an activity.
        if (adManager == null) {
            adManager = new AdManager(requireActivity());
        }
        adManager.loadNativeAd(isShowAd, linearLayout, unitId, nativeBanner, background, isNightMode);
    }
}
