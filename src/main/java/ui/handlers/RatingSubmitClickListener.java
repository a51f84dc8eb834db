/*
 * Submit handler for a rating dialog shown by SettingsActivity that branches on the star value.
 * Ratings below 4 reveal a message and schedule the dialog's DismissRunnable 2 seconds later;
 * ratings of 4 or more hide the message and try to open the app's store page.
 */
package ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.sr.musicplayer.activities.SettingsActivity;

public final class RatingSubmitClickListener implements View.OnClickListener {

    public final RatingBar ratingBar;
    public final TextView messageView;
    public final SettingsActivity activity;
    public final Dialog ratingDialog;

    public RatingSubmitClickListener(RatingBar ratingBar, TextView messageView, SettingsActivity activity, Dialog ratingDialog) {
        this.ratingBar = ratingBar;
        this.messageView = messageView;
        this.activity = activity;
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onClick(View view) {
        RatingBar ratingBar = this.ratingBar;
        TextView messageView = this.messageView;
        SettingsActivity settingsActivity = this.activity;
        Dialog dialog = this.ratingDialog;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$ratingDialog");
        // The threshold is strict, so 3.5 stars takes this branch and 4.0 does not.
        if (ratingBar.getRating() < 4.0f) {
            messageView.setVisibility(View.VISIBLE);
            // new Handler() binds to the looper of the thread handling the click, so the runnable
            // runs on that thread after 2000 ms.
            new Handler().postDelayed(new DismissRunnable(dialog, 0), 2000L);
            return;
        }
        messageView.setVisibility(View.GONE);
        // The store link is built from this app's own package name.
        Uri marketUri = Uri.parse("market://details?id=" + settingsActivity.getPackageName());
        Intrinsics.checkNotNullExpressionValue(marketUri, "parse(\"market://details?id=$packageName\")");
        Intent intent = new Intent("android.intent.action.VIEW", marketUri);
        // If no app can open the market link, the exception is swallowed, so the click does
        // nothing more and the dialog stays open.
        try {
            settingsActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
