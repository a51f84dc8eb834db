package app.actions;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.adapter.SelectPlaylistAdapter;

/**
 * Once run, it fills the recycler with the playlists; choosing one adds tracksToAdd through
 * PlaylistSelectedHandler.
 */
public final class PlaylistSheetBinder implements Runnable {
    public final BottomSheetDialog bottomSheetDialog;
    public final RecyclerView recyclerView;
    public final ArrayList tracksToAdd;
    public final ArrayList playlists;
    public final Activity activity;

    /**
     * The two lists come second and fourth, playlists before tracksToAdd, and are easy to swap.
     */
    public PlaylistSheetBinder(Activity activity2, ArrayList arrayList, BottomSheetDialog sheetDialog, ArrayList arrayList2, RecyclerView recyclerView2) {
        this.activity = activity2;
        this.playlists = arrayList;
        this.bottomSheetDialog = sheetDialog;
        this.tracksToAdd = arrayList2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        ArrayList arrayList = this.playlists;
        BottomSheetDialog sheetDialog = this.bottomSheetDialog;
        ArrayList arrayList2 = this.tracksToAdd;
        RecyclerView recyclerView2 = this.recyclerView;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(arrayList, "$playlists");
        Intrinsics.checkNotNullParameter(sheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(arrayList2, "$tracksToAdd");
        recyclerView2.setAdapter(new SelectPlaylistAdapter(activity, arrayList, new PlaylistSelectedHandler(sheetDialog, arrayList2, activity)));
    }
}
