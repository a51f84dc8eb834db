/*
 * Handles the load result for ExitAdManager. It stores the loaded ad, or null on failure, and
 * reopens canLoad either way, without showing anything. A loaded ad gets the manager's listener at
 * once, so it is ready when a show task runs later. Debug builds show a short toast naming the
 * outcome.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

import com.musicplayer.mp3player.music.player.tet.BuildConfig;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ExitAdLoadCallback extends InterstitialAdLoadCallback {

    public final ExitAdManager manager;

    public final Activity activity;

    public ExitAdLoadCallback(
            ExitAdManager manager,
            Activity activity
    ) {
        this.manager = manager;

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

        manager.exitAd = null;

        manager.canLoad = true;

        if (BuildConfig.DEBUG) {

            Toast.makeText(
                    activity,
                    "exit inter failed",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

        manager.exitAd =
                interstitialAd;

        // The listener is attached here rather than at show time, because ExitAdShowTask shows the
        // ad without setting a callback.
        manager.exitAd.setFullScreenContentCallback(
                manager.listener
        );

        manager.canLoad = true;

        if (BuildConfig.DEBUG) {

            Toast.makeText(
                    activity,
                    "exit inter loaded",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
