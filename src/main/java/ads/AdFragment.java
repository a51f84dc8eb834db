package ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads2.AdManager;
import config.AdConfig;

/**
 * Base of the library tabs: holds the tab's native-ad manager, as AdsActivity does for
 * activities (the subclasses destroy and resume it), and the short names under which the tabs'
 * code and its callers reach the Fragment accessors.
 */
public class AdFragment extends Fragment {
    public AdManager adManager;

    public void loadNativeAd(boolean isShowAd, LinearLayout linearLayout, String unitId, boolean nativeBanner, GradientDrawable background, boolean isNightMode) {
        if (AdConfig.adsDisabled || !isShowAd) {
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (adManager == null) {
            adManager = new AdManager(requireActivity());
        }
        adManager.loadNativeAd(isShowAd, linearLayout, unitId, nativeBanner, background, isNightMode);
    }

    /** requireContext() */
    public final Context f0() {
        return requireContext();
    }

    /** requireActivity() */
    public final FragmentActivity e0() {
        return requireActivity();
    }

    /** getActivity() */
    public final FragmentActivity i() {
        return getActivity();
    }

    /** getContext() */
    public final Context m() {
        return getContext();
    }

    /** isAdded() */
    public final boolean F() {
        return isAdded();
    }

    /** getResources() */
    public final Resources A() {
        return getResources();
    }
}
