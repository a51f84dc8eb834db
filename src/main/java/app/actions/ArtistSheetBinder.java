package app.actions;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * When run, it wires the four action views of the artist sheet.
 */
public final class ArtistSheetBinder implements Runnable {
    public final TextView addToPlaylistView;
    public final TextView addToQueueView;
    public final ArrayList artisTrack;
    public final Activity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public final TextView deleteView;
    public final TextView playAllView;

    public ArtistSheetBinder(TextView textView, TextView textView2, TextView textView3, TextView textView4, ArrayList arrayList, Activity activity2, BottomSheetDialog sheetDialog) {
        this.playAllView = textView;
        this.addToQueueView = textView2;
        this.addToPlaylistView = textView3;
        this.deleteView = textView4;
        this.artisTrack = arrayList;
        this.activity = activity2;
        this.bottomSheetDialog = sheetDialog;
    }

    @Override
    public final void run() {
        TextView textView = this.playAllView;
        TextView textView2 = this.addToQueueView;
        TextView textView3 = this.addToPlaylistView;
        TextView textView4 = this.deleteView;
        ArrayList arrayList = this.artisTrack;
        Activity activity2 = this.activity;
        BottomSheetDialog sheetDialog = this.bottomSheetDialog;
        Intrinsics.checkNotNullParameter(arrayList, "$artisTrack");
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        Intrinsics.checkNotNullParameter(sheetDialog, "$bottomSheetDialog");
        // Every listener gets the same list instance, activity and sheet, so changes to the list
        // reach them all.
        textView.setOnClickListener(new ArtistTrackClickListener(arrayList, activity2, sheetDialog));
        textView2.setOnClickListener(new PlayArtistNextClickListener(activity2, arrayList, sheetDialog));
        textView3.setOnClickListener(new AddToQueueClickListener(activity2, sheetDialog, arrayList));
        textView4.setOnClickListener(new AddTracksToPlaylistClickListener(sheetDialog, activity2, arrayList));
    }
}
