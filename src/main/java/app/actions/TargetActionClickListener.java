/*
 * Codes 0 to 2 each expect one concrete target type; every other value, negatives included, falls
 * to the playlist-creation branch. Nothing checks the pairing when the listener is built, so a
 * wrong pairing shows up only on the first click.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sr.musicplayer.activities.CurrentTrackActivity;
import com.sr.musicplayer.activities.NewFeatureActivity;
import com.sr.musicplayer.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for several unrelated clicks. The action value fixes the type target must have; a
 * mismatch throws ClassCastException.
 */
public final class TargetActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public TargetActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            // Action 0: target is a BottomSheetDialog, and the click only dismisses it.
            case 0: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) target;
                // A null target passes the cast, since casting null always succeeds in Java, and
                // fails here with NullPointerException instead.
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                return;
            }


            // Action 1: target is a CurrentTrackActivity, which sends a skip-backward status
            // broadcast.
            case 1: {
                CurrentTrackActivity currentTrackActivity = (CurrentTrackActivity) target;
                Intrinsics.checkNotNullParameter(currentTrackActivity, "this$0");
                currentTrackActivity.sendStatusBroadcast("com.sr.musicplayer.action.SKIP_BACKWARD");
                return;
            }

            // Action 2: target is a SettingsActivity, which opens NewFeatureActivity.
            case 2: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.startActivity(
                        new Intent(settingsActivity, NewFeatureActivity.class));
                return;
            }


            // Any other action value requires target to be a PlaylistsFragment.
            default: {
                // Cast to PlaylistsFragment but held as the base Fragment, since only
                // requireActivity is needed.
                androidx.fragment.app.Fragment fragment =
                        (app.library.PlaylistsFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // requireActivity throws IllegalStateException if the fragment is not attached at
                // click time. false and nulls request a new playlist rather than a rename.
                SongMenus.Companion.showCreatePlaylistDialog(fragment.requireActivity(), null, null, false, null);
                return;
            }
        }
    }
}
