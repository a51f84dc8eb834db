/*
 * Routes a click to one of two behaviours chosen by the action code. For action 0, the two held
 * objects are an ArtistAdapter and an Artist, and the artist is passed to the adapter's
 * onArtistClick. For any other code, they are a MainActivity and a BottomSheetDialog. The click
 * then either shows a loading dialog and schedules the exit interstitial, or calls the
 * UiCallback's onFallback directly.
 */
package app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sr.musicplayer.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.model.Artist;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.library.UiCallback;
import config.AdConfig;
import app.ads.ExitAdManager;
import app.ads.ExitAdShowTask;
import app.ads.LoadingDialog;

public final class ActionClickListener implements View.OnClickListener {

    // 0 handles an artist row click; any other value runs the ad flow for the bottom sheet.
    public final int action;

    /**
     * Held untyped. onClick casts it to ArtistAdapter for action 0 and to MainActivity otherwise,
     * so a mismatched pair fails with a ClassCastException on click.
     */
    public final Object first;

    /**
     * Cast to Artist for action 0 and to BottomSheetDialog otherwise.
     */
    public final Object second;

    public ActionClickListener(Object first, Object second, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ArtistAdapter artistAdapter = (ArtistAdapter) this.first;
                Artist artist = (Artist) this.second;
                Intrinsics.checkNotNullParameter(artistAdapter, "this$0");
                Intrinsics.checkNotNullParameter(artist, "$artist");
                artistAdapter.onArtistClick.invoke(artist);
                return;
            default:
                Activity activity = (MainActivity) this.first;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.second;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // The shared ExitAdManager is created on first use and reused by later clicks.
                if (ExitAdManager.instance == null) {
                    ExitAdManager.instance = new ExitAdManager(activity);
                }
                ExitAdManager exitAdManager = ExitAdManager.instance;
                boolean exitAdEnabled = AdConfig.enableFullScreenAtExitNo;
                UiCallback uiCallback = new UiCallback(bottomSheetDialog);
                // The config is filled in lazily before the enabled flag is checked, so it gets
                // set even when the exit ad is off.
                if (exitAdManager.adConfig == null) {
                    exitAdManager.adConfig = AdConfig.getInstance(activity);
                }
                if (exitAdEnabled) {
                    AdConfig adConfig = exitAdManager.adConfig;
                    // The ad path needs a config, a user who is not ad free and an exitAd that is
                    // already loaded. Failing any of these drops to the fallback below.
                    if (adConfig != null && !adConfig.isAdFree() && exitAdManager.exitAd != null) {
                        exitAdManager.callback = uiCallback;
                        try {
                            LoadingDialog loadingDialog = new LoadingDialog(activity);
                            loadingDialog.showDialog(activity);
                            // The callback is stored on the manager before the delay.
                            // ExitAdShowTask then runs one second later on the main thread with
                            // the manager, loading dialog, activity and callback.
                            new Handler(activity.getMainLooper()).postDelayed(new ExitAdShowTask(exitAdManager, loadingDialog, activity, uiCallback), 1000L);
                            return;
                        } catch (Exception e) {
                            // If building or showing the loading dialog or posting the task
                            // throws, a loaded ad is shown at once without the delay. With no ad,
                            // the fallback runs instead.
                            InterstitialAd exitAd = exitAdManager.exitAd;
                            if (exitAd != null) {
                                exitAd.show(activity);
                                return;
                            } else {
                                uiCallback.onFallback();
                                return;
                            }
                        }
                    }
                }
                // Reached when the flag is off, the config is missing, the user is ad free or no
                // ad is loaded.
                uiCallback.onFallback();
                return;
        }
    }
}
