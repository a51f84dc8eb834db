/*
 * Click handler that closes the current bottom sheet and reopens the add-to-playlist sheet for a
 * single track.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.Track;

public final class AddTrackToPlaylistListener implements View.OnClickListener {
    public final BottomSheetDialog sheet;
    public final Track track;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog sheet = this.sheet;
        Track track = this.track;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(sheet, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(track, "$srTrack");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The current sheet is dismissed before the add-to-playlist sheet is shown.
        sheet.dismiss();
        // AddToPlaylistSheet.show takes a list, so the one track is wrapped in a one-element list.
        ArrayList arrayList = new ArrayList();
        arrayList.add(track);
        AddToPlaylistSheet.show(activity, arrayList);
    }

    public AddTrackToPlaylistListener(BottomSheetDialog sheet, Track track, Activity activity) {
        this.sheet = sheet;
        this.track = track;
        this.activity = activity;
    }
}
