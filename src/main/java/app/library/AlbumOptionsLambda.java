/*
 * Shows a bottom sheet of options for one album from the albums list. invoke takes the Album,
 * stores it on the fragment, inflates the sheet, and colours its icons and background from the
 * "night_mode" flag in the "Prefs" preferences. It then starts LoadAlbumMenuTask off the main
 * thread with the option views, the dialog and two helpers bound to the fragment. Finally it shows
 * the dialog with the album title.
 */
package app.library;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.core.content.ContextCompat;


import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.musicplayer.mp3player.music.player.tet.R;

import app.actions.LoadAlbumMenuTask;
import app.model.Album;
import app.music.support.MediaUtils;

/**
 * A Kotlin Function1 that takes the Album to show options for; it holds the fragment so the sheet
 * and its helpers can reach it.
 */
public final class AlbumOptionsLambda extends Lambda implements Function1 {
    public final AlbumsFragment fragment;

    public AlbumOptionsLambda(AlbumsFragment fragment) {
        // Arity 1 matches the single argument invoke accepts.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws ClassCastException if the argument is not an Album; the check above has already
        // rejected null.
        Album album = (Album) it;

        // Stored before any action can run. SaveSelectedAlbumLambda reads selectedAlbum when it runs,
        // so it saves whichever album was selected last.
        this.fragment.selectedAlbum = album;

        // requireActivity throws IllegalStateException when the fragment is not attached, so no
        // sheet is built for a detached fragment.
        final FragmentActivity activity = this.fragment.requireActivity();

        // Both helpers wrap the fragment. They are only handed to LoadAlbumMenuTask below and are
        // not used here directly.
        ImageEditLauncher imageEditLauncher = new ImageEditLauncher(this.fragment);
        RedrawAlbumsTask redrawAlbumsTask = new RedrawAlbumsTask(this.fragment);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setDismissWithAnimation(true);
        // Inflated with no parent; the dialog becomes its parent through setContentView further
        // down.
        View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_album_options, null);


        TextView trackTitle = (TextView) sheetView.findViewById(R.id.track_title);
        TextView play = (TextView) sheetView.findViewById(R.id.play);
        TextView playNext = (TextView) sheetView.findViewById(R.id.play_next);
        TextView addToPlaylist = (TextView) sheetView.findViewById(R.id.add_to_playlist);
        TextView addToQueue = (TextView) sheetView.findViewById(R.id.add_to_queue);
        TextView buttonChangeCover = (TextView) sheetView.findViewById(R.id.change_cover);
        TextView buttonEdit = (TextView) sheetView.findViewById(R.id.rename);
        View divider = sheetView.findViewById(R.id.divider);
        View bottomSheetLayout = sheetView.findViewById(R.id.bottom_sheet);
        ImageView playIcon = (ImageView) sheetView.findViewById(R.id.play_icon);
        ImageView playNextIcon = (ImageView) sheetView.findViewById(R.id.play_next_icon);
        ImageView addToPlaylistIcon = (ImageView) sheetView.findViewById(R.id.add_to_playlist_icon);
        ImageView addToQueueIcon = (ImageView) sheetView.findViewById(R.id.add_to_queue_icon);
        ImageView changeCoverIcon = (ImageView) sheetView.findViewById(R.id.change_cover_icon);
        ImageView renameIcon = (ImageView) sheetView.findViewById(R.id.rename_icon);

        // A missing key reads as false, so the light styling in the else branch is the default.
        SharedPreferences prefs = activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("night_mode", false)) {
            divider.setBackgroundColor(Color.WHITE);

            // Each check throws if findViewById found no view with that id in the sheet layout.
            Intrinsics.checkNotNullExpressionValue(playNextIcon, "playNextIcon");
            playNextIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(addToPlaylistIcon, "addToPlaylistIcon");
            addToPlaylistIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(addToQueueIcon, "addToQueueIcon");
            addToQueueIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(renameIcon, "rename_icon");
            renameIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(changeCoverIcon, "changeCoverIcon");
            changeCoverIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            Intrinsics.checkNotNullExpressionValue(playIcon, "playIcon");
            playIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));

            bottomSheetLayout.setBackgroundColor(activity.getResources().getColor(R.color.bottom_sheet_color));
        } else {
            bottomSheetLayout.setBackgroundColor(Color.WHITE);
        }


        // The task gets the option text views, the dialog and both helpers, so what each option
        // does is set up there. It is started before the title is set and the dialog shown, and
        // nothing in this method waits on its outcome.
        MediaUtils.runOffMainThread(new LoadAlbumMenuTask(activity, album,
                play, playNext, addToQueue, addToPlaylist,
                buttonChangeCover, buttonEdit,
                bottomSheetDialog, imageEditLauncher,
                redrawAlbumsTask));

        trackTitle.setText(album.title);

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
        // Unit.INSTANCE is what a Kotlin function with no result returns.
        return Unit.INSTANCE;
    }
}
