/*
 * Click handler for the album sheet's play-next entry. It hands the album's tracks to
 * PlayQueueUtils.playNext on the calling thread and then closes the sheet.
 */
package app.actions;

import android.app.Activity;
import android.view.View;

import app.music.support.PlayQueueUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Starts playback of the album's tracks from the main thread, then closes the sheet.
 */
public final class PlayAlbumNextClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ArrayList albumTracks;
    public final BottomSheetDialog bottomSheet;

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        // These checks throw before playNext if a captured field is null, so nothing is queued and
        // the sheet stays open.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(this.albumTracks, "$albumTracks");
        Intrinsics.checkNotNullParameter(this.bottomSheet, "$bottomSheetDialog");
        PlayQueueUtils.Companion.playNext(activity, this.albumTracks);
        // Dismissed only after playNext returns; an exception there leaves the sheet showing.
        bottomSheet.dismiss();
    }

    public PlayAlbumNextClickListener(Activity activity, ArrayList albumTracks, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.albumTracks = albumTracks;
        this.bottomSheet = bottomSheet;
    }
}
