/*
 * A shared interstitial holder reached through getInstance. preload requests an ad only when the
 * int stored under a preference key matches the given count, no ad is held, no request is in
 * flight and the user is not premium. show either falls back at once, or stores the callback,
 * attaches the listener and shows the ad after a one-second loading dialog through
 * LoadingAdShowTask. The listener clears the ad when it closes or fails, keeps AdState.adShowing
 * in step and resumes the caller through the stored callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdRequest;

import common.AdState;

import config.AdConfig;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialManager {

    public static InterstitialManager instance;

    public InterstitialAd interstitialAd;

    public boolean canLoad = true;

    public FallbackCallback callback;

    public AdConfig adConfig;

    /**
     * Creates the shared instance on the first call and returns that same one afterward.
     */
    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public void preload(
            Context context,
            boolean shouldPreload,
            String adId,
            String preferenceName,
            long currentCount
    ) {

        // When shouldPreload is false, the call ends before any config is read.
        if (!shouldPreload)
            return;

        if (adConfig == null) {
            adConfig =
                    AdConfig.getInstance(
                            context
                    );
        }

        // Example: preload(ctx, true, id, "k", 3) continues only if the int stored under "k"
        // equals 3. A missing key reads as 0, so currentCount 0 also matches.
        if (AdConfig.preferences.getInt(
                preferenceName,
                0
        ) != currentCount)
            return;

        try {

            if (!adConfig.isPremium()
                    && interstitialAd == null
                    && canLoad) {

                // Cleared before the request so that another preload call cannot start a second
                // load before the callback resets it.
                canLoad = false;

                AdRequest request =
                        new AdRequest.Builder()
                                .build();

                InterstitialAd.load(
                        context,
                        adId,
                        request,
                        new InterstitialLoadCallback(
                                this,
                                context
                        )
                );
            }

        } catch (Exception exception) {

        }
    }

    public void show(
            Activity activity,
            boolean shouldShow,
            FallbackCallback fallbackCallback
    ) {

        if (adConfig == null) {
            adConfig =
                    AdConfig.getInstance(
                            activity
                    );
        }

        if (adConfig.isPremium()
                || !shouldShow
                || interstitialAd == null) {

            fallbackCallback.onFallback();
            return;
        }

        // Stored so that the listener, which outlives this call, knows which caller to resume.
        callback = fallbackCallback;

        // Attached on every show, so the held ad always reports to this manager's listener.
        interstitialAd.setFullScreenContentCallback(listener);

        try {

            // A loading dialog is shown for a second before the ad itself.
            LoadingDialog loadingDialog =
                    new LoadingDialog(activity);

            loadingDialog.showDialog(activity);

            new Handler(
                    activity.getMainLooper()
            ).postDelayed(
                    new LoadingAdShowTask(
                            this,
                            loadingDialog,
                            activity,
                            fallbackCallback
                    ),
                    1000
            );

        } catch (Exception exception) {

            // Used when the dialog or the post fails: the ad is shown immediately, and the caller
            // falls back if showing throws.
            try {

                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                } else {
                    fallbackCallback.onFallback();
                }

            } catch (Exception innerException) {
                fallbackCallback.onFallback();
            }
        }
    }

    public final FullScreenContentCallback listener =
            new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {

                    AdState.adShowing = false;

                    interstitialAd = null;

                    // This is the callback from the last show call, and it is called without a
                    // null check.
                    callback.onFallback();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    AdState.adShowing = false;

                    interstitialAd = null;

                    callback.onFallback();
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    // Only flags the showing state; the ad itself is cleared later, on dismissal
                    // or failure.
                    AdState.adShowing = true;
                }
            };
}
