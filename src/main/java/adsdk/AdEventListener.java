package adsdk;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A Google Mobile Ads FullScreenContentCallback under the event names app.ads overrides:
 * dismissed, failed to show, showed.
 */
public abstract class AdEventListener extends FullScreenContentCallback {

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShowed() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        onAdDismissed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdFailedToShow(adError);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        onAdShowed();
    }
}
