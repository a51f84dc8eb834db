/*
 * Fills the select-playlist sheet's list when run. It installs a SelectPlaylistAdapter over the
 * given playlists, and that adapter's selection handler receives the sheet, the tracks to add and
 * the activity. Building the object changes no views; the adapter appears only when run is called,
 * so the caller decides when and on which thread that happens.
 */
package app.actions;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.adapter.SelectPlaylistAdapter;

public final class PlaylistSheetBinder implements Runnable {
    public final BottomSheetDialog bottomSheetDialog;
    public final RecyclerView recyclerView;
    public final ArrayList tracksToAdd;
    public final ArrayList playlists;
    public final Activity activity;

    public PlaylistSheetBinder(Activity activity, ArrayList playlists, BottomSheetDialog bottomSheetDialog, ArrayList tracksToAdd, RecyclerView recyclerView) {
        this.activity = activity;
        this.playlists = playlists;
        this.bottomSheetDialog = bottomSheetDialog;
        this.tracksToAdd = tracksToAdd;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        ArrayList playlists = this.playlists;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        ArrayList tracksToAdd = this.tracksToAdd;
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(playlists, "$playlists");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        Intrinsics.checkNotNullParameter(tracksToAdd, "$tracksToAdd");
        // The recycler view is not null-checked like the other four inputs. Each call to run
        // replaces any earlier adapter with a new one.
        recyclerView.setAdapter(new SelectPlaylistAdapter(activity, playlists, new PlaylistSelectedHandler(bottomSheetDialog, tracksToAdd, activity)));
    }
}
