/*
 * Wraps a non-cancelable AlertDialog, inflated from the ads loading layout with a transparent
 * window background, that the ad managers show for a second before an ad. An error raised before
 * create leaves dialog null, and both showDialog and dismissDialog then do nothing. Each call
 * checks the activity state first, and every exception is swallowed so that the ad flow is never
 * interrupted.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.musicplayer.mp3player.music.player.tet.R;

public class LoadingDialog {

    public AlertDialog dialog;

    public LoadingDialog(Activity activity) {

        try {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(activity);

            builder.setView(

                    LayoutInflater
                            .from(activity)
                            .inflate(
                                    R.layout.ads_loading_dialog,
                                    null
                            )
            );

            dialog = builder.create();

            dialog.setCancelable(false);

            // getWindow can return null, so the background is set only when a window exists.
            if (dialog.getWindow() != null) {

                dialog.getWindow()
                        .setBackgroundDrawable(
                                new ColorDrawable(
                                        Color.TRANSPARENT
                                )
                        );
            }

            dialog.setCancelable(false);

            // Together with setCancelable(false), this means neither the back key nor an outside
            // tap closes the dialog; only dismissDialog does.
            dialog.setCanceledOnTouchOutside(false);

        } catch (Exception exception) {

        }
    }

    public void showDialog(Activity activity) {

        try {

            // Skips a dialog that is already showing, and skips finishing or destroyed activities,
            // where show would fail on a window that is going away.
            if (dialog != null
                    && !dialog.isShowing()
                    && activity != null
                    && !activity.isFinishing()
                    && !activity.isDestroyed()) {

                dialog.show();
            }

        } catch (Exception exception) {

        }
    }

    /**
     * Uses the same guards as showDialog, except that a finishing activity still dismisses the
     * dialog, so it does not outlive its window.
     */
    public void dismissDialog(Activity activity) {

        // Exceptions are swallowed so that a failed dismissal never stops the caller from going on
        // to the ad.
        try {

            if (dialog != null
                    && dialog.isShowing()
                    && activity != null
                    && !activity.isDestroyed()) {

                dialog.dismiss();
            }

        } catch (Exception exception) {

        }
    }
}
