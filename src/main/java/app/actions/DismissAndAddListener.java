/*
 * Closes the create-playlist dialog and, when a track was captured, reopens the add-to-playlist
 * sheet with just that track.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.Track;

public final class DismissAndAddListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Track track;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Track track = this.track;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$createNewPlaylistDialog");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        dialog.dismiss();
        // track is the one captured value not null-checked above. A null track means the click
        // only dismisses the dialog.
        if (track != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(track);
            AddToPlaylistSheet.show(activity, arrayList);
        }
    }

    public DismissAndAddListener(Dialog dialog, Track track, Activity activity) {
        this.dialog = dialog;
        this.track = track;
        this.activity = activity;
    }
}
